/*
 * Builds scene2d animation actions and attaches them to the given actor, where they play over
 * later frames as the stage acts. Some effects are single moves, either relative or to a fixed
 * point; the others chain short steps in a SequenceAction so they play one after another. Each
 * call adds to any actions already on the actor instead of replacing them, so overlapping calls
 * run side by side.
 */
package app.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 动作效果
 */
public class ActionEffects {

	/**
	 * Accepts any Group target, while the other effects need an Image. Every method builds fresh
	 * action objects, so none is shared between targets.
	 */
	public static void slide(Group target, float amountX) {
		// The move is relative: an actor at x = 100 with amountX -50 ends at x = 50 after 0.3 s.
		MoveByAction action = new MoveByAction();
		action.setDuration(0.3f);
		action.setAmountX(amountX);
		target.addAction(action);
	}

	public static void moveTo(Image target, float x, float y) {
		// MoveToAction records the actor's position when it starts and ends exactly at (x, y)
		// after 0.1 s, whatever the start point.
		MoveToAction action = new MoveToAction();
		action.setPosition(x, y);
		action.setDuration(0.1f);
		target.addAction(action);
	}

	/**
	 * Sets the y amount where slide sets the x amount, with a duration of 1.0 instead of 0.3.
	 */
	public static void slideVertically(Group target, float amountY) {
		MoveByAction action = new MoveByAction();
		action.setAmountY(amountY);
		action.setDuration(1.0f);
		target.addAction(action);
	}

	/*
	 * 摇动显示
	 */
	public static void shake(Image target) {
		// Five steps of 0.02 s each make the whole shake last 0.1 s.
		float duration = 0.02f;
		float shakeAmount = 2.0f;

		// Offsets -2, +2, -2, +2 and 0 sum to zero, so the actor ends where it started.
		MoveByAction moveLeft1 = new MoveByAction();
		moveLeft1.setAmountX(-shakeAmount);
		moveLeft1.setDuration(duration);

		MoveByAction moveRight1 = new MoveByAction();
		moveRight1.setAmountX(shakeAmount);
		moveRight1.setDuration(duration);

		MoveByAction moveLeft2 = new MoveByAction();
		moveLeft2.setAmountX(-shakeAmount);
		moveLeft2.setDuration(duration);

		MoveByAction moveRight2 = new MoveByAction();
		moveRight2.setAmountX(shakeAmount);
		moveRight2.setDuration(duration);

		// An amount of 0 moves nothing; this step only holds the actor still for one more 0.02 s.
		MoveByAction returnToCenter = new MoveByAction();
		returnToCenter.setAmountX(0);
		returnToCenter.setDuration(duration);

		// The sequence starts each child only when the previous one has finished.
		SequenceAction shakeAction = new SequenceAction();
		shakeAction.addAction(moveLeft1);
		shakeAction.addAction(moveRight1);
		shakeAction.addAction(moveLeft2);
		shakeAction.addAction(moveRight2);
		shakeAction.addAction(returnToCenter);

		target.addAction(shakeAction);
	}

	/** 摇动显示 */
	public static void swing(Image target, float height) {
		// Moves up relative to the current y, so repeated calls stack their rises.
		final MoveByAction rise = new MoveByAction();
		rise.setDuration(0.1f);
		// Rises by height plus 30, e.g. height 10 gives 40.
		rise.setAmountY(height + 30);
		// ScaleToAction targets an absolute scale on both axes, so the steps end at 0.2 whatever
		// scale the image had before.
		ScaleToAction s1 = new ScaleToAction();
		s1.setDuration(0.015f);
		s1.setScale(0.9f);
		// RotateByAction adds to the current rotation, so the eight turns add up to 5 + 10 + ... +
		// 40 = 180 degrees, leaving the image at -180 relative to its start.
		RotateByAction r1 = new RotateByAction();
		r1.setDuration(0.015f);
		// Each later pair lowers the rotation by 5 and the scale by 0.1, ending at -40 and 0.2.
		r1.setAmount(-5);

		ScaleToAction s2 = new ScaleToAction();
		s2.setDuration(0.015f);
		s2.setScale(0.8f);
		RotateByAction r2 = new RotateByAction();
		r2.setDuration(0.015f);
		r2.setAmount(-10);

		ScaleToAction s3 = new ScaleToAction();
		s3.setDuration(0.015f);
		s3.setScale(0.7f);
		RotateByAction r3 = new RotateByAction();
		r3.setDuration(0.015f);
		r3.setAmount(-15);

		ScaleToAction s4 = new ScaleToAction();
		s4.setDuration(0.015f);
		s4.setScale(0.6f);
		RotateByAction r4 = new RotateByAction();
		r4.setDuration(0.015f);
		r4.setAmount(-20);

		ScaleToAction s5 = new ScaleToAction();
		s5.setDuration(0.015f);
		s5.setScale(0.5f);
		RotateByAction r5 = new RotateByAction();
		r5.setDuration(0.015f);
		r5.setAmount(-25);

		ScaleToAction s6 = new ScaleToAction();
		s6.setDuration(0.015f);
		s6.setScale(0.4f);
		RotateByAction r6 = new RotateByAction();
		r6.setDuration(0.015f);
		r6.setAmount(-30);

		ScaleToAction s7 = new ScaleToAction();
		s7.setDuration(0.015f);
		s7.setScale(0.3f);
		RotateByAction r7 = new RotateByAction();
		r7.setDuration(0.015f);
		r7.setAmount(-35);

		ScaleToAction s8 = new ScaleToAction();
		s8.setDuration(0.015f);
		s8.setScale(0.2f);
		RotateByAction r8 = new RotateByAction();
		r8.setDuration(0.015f);
		r8.setAmount(-40);

		// Seventeen steps in order: rise, then s1 to s8 alternating with r1 to r8; durations total
		// 0.1 + 16 × 0.015 = 0.34.
		SequenceAction swingAction = new SequenceAction();
		swingAction.addAction(rise);
		swingAction.addAction(s1);
		swingAction.addAction(r1);
		swingAction.addAction(s2);
		swingAction.addAction(r2);
		swingAction.addAction(s3);
		swingAction.addAction(r3);
		swingAction.addAction(s4);
		swingAction.addAction(r4);
		swingAction.addAction(s5);
		swingAction.addAction(r5);
		swingAction.addAction(s6);
		swingAction.addAction(r6);
		swingAction.addAction(s7);
		swingAction.addAction(r7);
		swingAction.addAction(s8);
		swingAction.addAction(r8);

		// Nothing in the sequence restores position, scale or rotation, so the image stays raised,
		// shrunk and turned once it ends.
		target.addAction(swingAction);
	}

	/*
	 * 翻转
	 */
	public static void flip(Image target) {
		// Because the end scale is absolute, an image at scale 0.5 still shrinks to 0 and then
		// grows to 1, not back to 0.5.
		ScaleToAction flipOut = new ScaleToAction();
		// The scale goes to 0 and then back to 1, 0.3 each, 0.6 in all.
		flipOut.setScale(0);
		flipOut.setDuration(0.3f);

		ScaleToAction flipIn = new ScaleToAction();
		flipIn.setScale(1);
		flipIn.setDuration(0.3f);

		// The shrink must finish before the grow begins; run together, the two actions would both
		// set the scale each frame.
		SequenceAction flipAction = new SequenceAction();
		flipAction.addAction(flipOut);
		flipAction.addAction(flipIn);

		target.addAction(flipAction);
	}
}
