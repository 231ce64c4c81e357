function out = get_context(im, pos, sz, window)
%GET_CONTEXT The sz = [h w] context region of the grey image im centred on pos = [row col],
%   with the border repeated outside the image, made zero-mean and weighted by window.
rows = min(max(floor(pos(1)) - floor(sz(1) / 2) + (0:sz(1) - 1), 1), size(im, 1));
cols = min(max(floor(pos(2)) - floor(sz(2) / 2) + (0:sz(2) - 1), 1), size(im, 2));
out = double(im(rows, cols));
out = (out - mean(out(:))) .* window;
end
