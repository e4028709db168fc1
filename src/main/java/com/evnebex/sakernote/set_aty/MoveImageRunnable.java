/*
 * Animates MoveImageView by bouncing it inside its parent. Each run moves the view one pixel along
 * each axis and reposts itself on the view's handler, so it repeats on every message-loop pass
 * until it is removed or the parent is null. The first run places the view at a random spot and
 * picks directions. Later runs step the view and turn it around near the edges.
 */
package com.evnebex.sakernote.set_aty;

class MoveImageRunnable implements Runnable {
    final MoveImageView imageView;
    private int stepX;
    private int stepY;
    /**
     * False until the first run has placed the view at its random start.
     */
    public boolean started;

    MoveImageRunnable(MoveImageView imageView) {
        this.imageView = imageView;
        stepX = 1;
        stepY = -1;
        started = false;
    }

    @Override
    public void run() {
        // With no parent recorded, nothing moves and nothing is reposted, which ends the loop.
        if (imageView.parentView != null) {

            float imageWidth = imageView.getMeasuredWidth();
            float imageHeight = imageView.getMeasuredHeight();
            float parentWidth = imageView.parentView.getMeasuredWidth();
            float parentHeight = imageView.parentView.getMeasuredHeight();
            float pointX = imageView.getX();
            float pointY = imageView.getY();
            // A third of the image size, used as the turn-around margin from each edge.
            float coefficientWidth = imageWidth / 3;
            float coefficientHeight = imageHeight / 3;

            if (!started) {
                pointX = (float) Math.random() * (parentWidth - imageWidth);
                pointY = (float) Math.random() * (parentHeight - imageHeight);
                // Direction comes from the parity of the truncated coordinate. For example, 37.8
                // truncates to 37, which is odd, so stepX is 1; 40.2 gives 40, which is even, so
                // stepX is -1.
                stepX = (((int) pointX) % 2 == 0) ? -1 : 1;
                stepY = (((int) pointY) % 2 == 0) ? -1 : 1;
                started = true;
            } else {

                if (stepX == -1) {
                    pointX = pointX - 1;
                } else {
                    pointX = pointX + 1;
                }

                if (stepY == -1) {
                    pointY = pointY - 1;
                } else {
                    pointY = pointY + 1;
                }


                // The turn is checked after stepping, so the view can pass the margin by one
                // pixel. For an image 90 wide the margin is 30, and at x 29 stepX flips to 1.
                if (pointX - coefficientWidth < 0) {
                    stepX = 1;
                } else if (pointX + coefficientWidth > parentWidth - imageWidth) {
                    stepX = -1;
                }

                if (pointY - coefficientHeight < 0) {
                    stepY = 1;
                } else if (pointY + coefficientHeight > parentHeight - imageHeight) {
                    stepY = -1;
                }
            }
            imageView.setX(pointX);
            imageView.setY(pointY);
            imageView.getHandler().post(this);
        }

    }
}
