/*
 * Immutable holder for one particle's position, size, speed and phase, visible only inside this
 * package.
 */
package com.valtato.browser.ui.home;

final class Particle {
    private final float x;
    private final float y;
    private final float size;
    private final float speed;
    private final float phase;

    public Particle(float x, float y, float size, float speed, float phase) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.speed = speed;
        this.phase = phase;
    }

    public final float getPhase() {
        return phase;
    }

    public final float getSize() {
        return size;
    }

    public final float getSpeed() {
        return speed;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
}
