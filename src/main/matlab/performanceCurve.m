function [precision, success] = performanceCurve(rects, gt)
%PERFORMANCECURVE Judges the tracked rectangles rects against the truth gt.
%   precision(t + 1): the fraction of rows whose centre error is at most t pixels, t = 0:50.
%   success(k): the fraction of rows whose overlap is above o, o = 0:0.05:1.
precision = mean(calcSeqError(rects, gt) <= (0:50), 1);
success = mean(calcOverlap(rects, gt) > (0:0.05:1), 1);
end
