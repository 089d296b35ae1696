package app.util;

import com.badlogic.gdx.scenes.scene2d.actions.a0_2;
import com.badlogic.gdx.scenes.scene2d.actions.n_2;
import com.badlogic.gdx.scenes.scene2d.actions.o_2;
import com.badlogic.gdx.scenes.scene2d.actions.p_2;
import com.badlogic.gdx.scenes.scene2d.actions.w_2;
import com.badlogic.gdx.scenes.scene2d.ui.h_2;

/**
 * 动作效果
 */
public class ActionEffects {

	/**
	 * Accepts any e_2 target, while the other effects need an h_2. Every method builds fresh
	 * action objects, so none is shared between targets.
	 */
	public static void fadeIn(com.badlogic.gdx.scenes.scene2d.e_2 target, float alpha) {
		n_2 action = new n_2();
		action.p(0.3f);
		action.y(alpha);
		target.p(action);
	}

	public static void moveTo(h_2 target, float x, float y) {
		o_2 action = new o_2();
		action.y(x, y);
		action.p(0.1f);
		target.p(action);
	}

	/**
	 * Sets alpha through z where fadeIn uses y, with p 1.0 instead of 0.3.
	 */
	public static void fadeOut(com.badlogic.gdx.scenes.scene2d.e_2 target, float alpha) {
		n_2 action = new n_2();
		action.z(alpha);
		action.p(1.0f);
		target.p(action);
	}

	/*
	 * 摇动显示
	 */
	public static void shake(h_2 target) {
		// Five steps of 0.02 each add up to 0.1; offsets go -2, +2, -2, +2, then 0.
		float duration = 0.02f;
		float shakeAmount = 2.0f;

		n_2 moveLeft1 = new n_2();
		moveLeft1.y(-shakeAmount);
		moveLeft1.p(duration);

		n_2 moveRight1 = new n_2();
		moveRight1.y(shakeAmount);
		moveRight1.p(duration);

		n_2 moveLeft2 = new n_2();
		moveLeft2.y(-shakeAmount);
		moveLeft2.p(duration);

		n_2 moveRight2 = new n_2();
		moveRight2.y(shakeAmount);
		moveRight2.p(duration);

		n_2 returnToCenter = new n_2();
		returnToCenter.y(0);
		returnToCenter.p(duration);

		p_2 shakeAction = new a0_2();
		shakeAction.i(moveLeft1);
		shakeAction.i(moveRight1);
		shakeAction.i(moveLeft2);
		shakeAction.i(moveRight2);
		shakeAction.i(returnToCenter);

		target.p(shakeAction);
	}

	/** 摇动显示 */
	public static void swing(h_2 target, float degrees) {
		final n_2 rx = new n_2();
		rx.p(0.1f);
		// Starts from degrees plus 30, e.g. degrees 10 gives 40.
		rx.z(degrees + 30);
		com.badlogic.gdx.scenes.scene2d.actions.e_2 s1 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s1.p(0.015f);
		s1.w(0.9f);
		w_2 r1 = new w_2();
		r1.p(0.015f);
		// 0 - 5 is -5; each later pair lowers v by 5 and w by 0.1, ending at -40 and 0.2.
		r1.v(0 - 5);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s2 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s2.p(0.015f);
		s2.w(0.8f);
		w_2 r2 = new w_2();
		r2.p(0.015f);
		r2.v(0 - 10);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s3 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s3.p(0.015f);
		s3.w(0.7f);
		w_2 r3 = new w_2();
		r3.p(0.015f);
		r3.v(0 - 15);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s4 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s4.p(0.015f);
		s4.w(0.6f);
		w_2 r4 = new w_2();
		r4.p(0.015f);
		r4.v(0 - 20);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s5 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s5.p(0.015f);
		s5.w(0.5f);
		w_2 r5 = new w_2();
		r5.p(0.015f);
		r5.v(0 - 25);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s6 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s6.p(0.015f);
		s6.w(0.4f);
		w_2 r6 = new w_2();
		r6.p(0.015f);
		r6.v(0 - 30);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s7 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s7.p(0.015f);
		s7.w(0.3f);
		w_2 r7 = new w_2();
		r7.p(0.015f);
		r7.v(0 - 35);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 s8 = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		s8.p(0.015f);
		s8.w(0.2f);
		w_2 r8 = new w_2();
		r8.p(0.015f);
		r8.v(0 - 40);

		// Seventeen steps in order: rx, then s1 to s8 alternating with r1 to r8; p values total
		// 0.1 + 16 × 0.015 = 0.34.
		p_2 sa = new a0_2();
		sa.i(rx);
		sa.i(s1);
		sa.i(r1);
		sa.i(s2);
		sa.i(r2);
		sa.i(s3);
		sa.i(r3);
		sa.i(s4);
		sa.i(r4);
		sa.i(s5);
		sa.i(r5);
		sa.i(s6);
		sa.i(r6);
		sa.i(s7);
		sa.i(r7);
		sa.i(s8);
		sa.i(r8);

		target.p(sa);
	}

	/*
	 * 翻转
	 */
	public static void flip(h_2 target) {
		com.badlogic.gdx.scenes.scene2d.actions.e_2 flipOut = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		// w goes to 0 and then back to 1, 0.3 each, 0.6 in all.
		flipOut.w(0);
		flipOut.p(0.3f);

		com.badlogic.gdx.scenes.scene2d.actions.e_2 flipIn = new com.badlogic.gdx.scenes.scene2d.actions.e_2();
		flipIn.w(1);
		flipIn.p(0.3f);

		p_2 flipAction = new a0_2();
		flipAction.i(flipOut);
		flipAction.i(flipIn);

		target.p(flipAction);
	}
}
