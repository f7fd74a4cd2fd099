/*
 * Builds an axis-aligned box around an entity from its position and current animation frame size,
 * then shrinks it by the given percentages.
 */
package unnamed;

public final class Rect {
    public float left;
    public float right;
    public float top;
    /**
     * All four edges start at -1, but the constructor always overwrites them through
     * setFromEntity.
     */
    public float bottom = -1.0f;

    public Rect(GameObject entity, float percentWidth, float percentHeight) {
        this.top = -1.0f;
        this.right = -1.0f;
        this.left = -1.0f;
        this.setFromEntity(entity, percentWidth, percentHeight);
    }

    public final void setFromEntity(GameObject entity, float percentWidth, float percentHeight) {
        int w = entity.animator.getFrameWidth();
        int h = entity.animator.getFrameHeight();

        // Half sizes use integer division, so an odd width of 41 gives 20 on each side and a box
        // 40 wide.
        int x0 = (int) entity.position.x - w / 2;
        int x1 = (int) entity.position.x + w / 2;
        int y0 = (int) entity.position.y - h / 2;
        int y1 = (int) entity.position.y + h / 2;

        this.left = (float) x0;
        this.right = (float) x1;
        this.top = (float) y0;
        this.bottom = (float) y1;

        // shrink the box by the given percentages, half on each side
        float width = this.right - this.left;
        float height = this.bottom - this.top;
        float change;
        // Example: width 40 with percentWidth 20 gives change 4, so left moves in by 4 and right
        // by 4, leaving a box 32 wide.
        change = width * percentWidth / 2.0F;
        change /= 100.0F;
        this.left += change;
        this.right -= change;

        change = height * percentHeight / 2.0F;
        change /= 100.0F;
        this.top += change;
        this.bottom -= change;
    }

    public final String toString() {
        return new StringBuffer().append("Rect: ").append(this.left).append(",").append(this.right).append(",").append(this.top).append(",").append(this.bottom).toString();
    }
}
