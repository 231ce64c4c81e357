function overlap = calcOverlap(rect1, rect2)
%CALCOVERLAP Overlap of each pair of rectangles [x y w h], one pair a row:
%   the area of their intersection divided by the area of their union.
%   Char inputs, as the command line gives them, are read as numbers.
if ischar(rect1), rect1 = str2num(rect1); end
if ischar(rect2), rect2 = str2num(rect2); end
if size(rect1, 1) ~= size(rect2, 1)
    error('calcOverlap: %d rectangles cannot be paired with %d', size(rect1, 1), size(rect2, 1));
end
width = min(rect1(:,1) + rect1(:,3), rect2(:,1) + rect2(:,3)) - max(rect1(:,1), rect2(:,1));
height = min(rect1(:,2) + rect1(:,4), rect2(:,2) + rect2(:,4)) - max(rect1(:,2), rect2(:,2));
intersection = max(0, width) .* max(0, height);
overlap = intersection ./ (rect1(:,3) .* rect1(:,4) + rect2(:,3) .* rect2(:,4) - intersection);
end
