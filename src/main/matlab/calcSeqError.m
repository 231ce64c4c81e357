function err = calcSeqError(rects, gt)
%CALCSEQERROR Distance in pixels between the centres of each pair of rectangles [x y w h],
%   one pair a row.
if size(rects, 1) ~= size(gt, 1)
    error('calcSeqError: %d rectangles cannot be paired with %d', size(rects, 1), size(gt, 1));
end
offset = rects(:,1:2) + rects(:,3:4) / 2 - gt(:,1:2) - gt(:,3:4) / 2;
err = sqrt(sum(offset .^ 2, 2));
end
