/*
 * Holds one scroll animation's parameters: startScroll stamps the start with the animation clock,
 * stores the value range, positions and interpolator, and marks the animation unfinished.
 */
package app.bitmap.cache;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class ScrollAnimation {

	public boolean finished = true;
	public int startPosition;
	public int endPosition;
	public long startTime;
	public int duration;
	public float startValue;
	public float endValue;
	public Interpolator interpolator;

	public ScrollAnimation() {
	}

	public void startScroll(float startValue, float endValue, int startPos, int endPos, Interpolator interpolator) {
		this.startTime = AnimationUtils.currentAnimationTimeMillis();
		this.interpolator = interpolator;
		this.startValue = startValue;
		this.endValue = endValue;
		this.startPosition = startPos;
		this.endPosition = endPos;
		float ratio = endValue > startValue?endValue / startValue:startValue / endValue;
		// 时长随比例增大，比例最多按4计算
		this.duration = (int)(220.0D + Math.sqrt(3600.0F * (ratio > 4.0F?4.0F:ratio)));
		this.finished = false;
	}
}
