/*
 * Holds the position, radius, state and alpha of one gesture lock cell.
 */
package app.lock.gesture.model;

public class LockCell {
    /**
     * 坐标值
     */
    public int x;
    public int y;
    /**
     * 绘制半径。
     */
    public int radius;
    /**
     * 当前cell的状态
     * 1默认，2错误，3选中
     */
    public int state;

    public int alpha;
}
