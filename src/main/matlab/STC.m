function rects = STC(video_path, img_files, pos, target_sz, padding, rho, alpha, beta, lambda, num, sigma, scale)
%STC Tracks one object through the frames img_files in video_path by dense spatio-temporal
%   context learning. pos = [row col] is the target's centre in the first frame, target_sz = [h w].
%   Returns one rectangle [x y w h] a frame.
sz = floor(target_sz * (1 + padding));
[cols, rows] = meshgrid(1:sz(2), 1:sz(1));
centre = floor(sz / 2) + 1;
dist = sqrt((rows - centre(1)) .^ 2 + (cols - centre(2)) .^ 2);
conf = exp(-(dist / alpha) .^ beta);
conf_f = fft2(conf / sum(conf(:)));
hamm = hamming(sz(1)) * hamming(sz(2))';
window = context_window(hamm, dist, sigma);
rects = zeros(numel(img_files), 4);
maxconf = zeros(numel(img_files), 1);
estimates = [];
for f = 1:numel(img_files)
    im = double(imread(fullfile(video_path, img_files{f})));
    if size(im, 3) == 3
        im = 0.299 * im(:,:,1) + 0.587 * im(:,:,2) + 0.114 * im(:,:,3);
    end
    if f > 1
        c = real(ifft2(H .* fft2(get_context(im, pos, sz, window))));
        [maxconf(f), k] = max(c(:));
        [r, q] = ind2sub(sz, k);
        pos = pos + [r q] - centre;
        if f > 2
            estimates(end + 1) = sqrt(maxconf(f) / maxconf(f - 1));
        end
        if numel(estimates) >= num
            scale = (1 - lambda) * scale + lambda * mean(estimates(end - num + 1:end));
            sigma = sigma * scale;
            window = context_window(hamm, dist, sigma);
        end
    end
    spatial = conf_f ./ (fft2(get_context(im, pos, sz, window)) + eps);
    if f == 1
        H = spatial;
    else
        H = (1 - rho) * H + rho * spatial;
    end
    target = target_sz([2 1]) * scale;
    rects(f, :) = [pos([2 1]) - target / 2, target];
end
end

function window = context_window(hamm, dist, sigma)
% The Hamming window times a Gaussian weight of width sigma, normalised to sum 1.
window = hamm .* exp(-dist .^ 2 / (2 * sigma ^ 2));
window = window / sum(window(:));
end
