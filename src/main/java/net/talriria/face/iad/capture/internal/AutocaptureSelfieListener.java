/*
 * Receives each selfie frame and stores it in the controller's timestamped buffer. Once at least
 * two frames are buffered and a latest one exists, it opens the controller's release gate. If
 * autocapture is on and a latest valid selfie exists, it looks up a buffered frame by that
 * selfie's timestamp and ends the attempt when none is found. Otherwise it stops detection,
 * records the stage time, runs autocapture with that earlier frame and the latest valid selfie
 * under the controller's capture lock, and then ends the attempt.
 */
package net.talriria.face.iad.capture.internal;

import io.t_2;
import wo.l_2;
import xo.n_2;
import xo.p_2;

public final class AutocaptureSelfieListener extends p_2 implements l_2 {
	public final CameraController owner;

	public AutocaptureSelfieListener(CameraController controller) {

		super(1);
		owner = controller;
	}

	public final void onSelfie(SelfieWithGrid selfie) {
		n_2.f(selfie, "selfie");
		TimestampBuffer timestampBuffer = CameraController.getSelfies(owner);
		if (timestampBuffer == null) {
			n_2.l("selfies");
		}
		timestampBuffer.add(selfie);
		TimestampBuffer timestampBuffer2 = CameraController.getSelfies(owner);
		if (timestampBuffer2 == null) {
			n_2.l("selfies");
		}
		// Fewer than two buffered frames means nothing else happens on this call, not even
		// releasing the gate.
		if (timestampBuffer2.snapshot().size() < 2) {
			return;
		}
		TimestampBuffer timestampBuffer3 = CameraController.getSelfies(owner);
		if (timestampBuffer3 == null) {
			n_2.l("selfies");
		}
		if (timestampBuffer3.getLatest() == null) {
			return;
		}
		// The gate opens before the autocapture checks, so anything waiting on it goes on even
		// when autocapture is off or no valid selfie exists.
		CameraController.getReleaseGate(owner).release();
		LogHelper.checkMessage("Try to go to Autocapture section");
		StringBuilder sb = new StringBuilder();
		sb.append("isAutocaptureEnabled -> ");
		sb.append(owner.isAutocaptureEnabled());
		LogHelper.checkMessage(sb.toString());
		SelfieWithGrid selfieWithGrid = owner.getLatestValidSelfie();
		sb = new StringBuilder();
		sb.append("latestValidSelfie != null -> ");
		sb.append(selfieWithGrid != null);
		LogHelper.checkMessage(sb.toString());
		if (!owner.isAutocaptureEnabled() || owner.getLatestValidSelfie() == null) {
			return;
		}
		timestampBuffer3 = CameraController.getSelfies(owner);
		if (timestampBuffer3 == null) {
			n_2.l("selfies");
		}
		SelfieWithGrid selfieWithGrid2 = owner.getLatestValidSelfie();
		n_2.c(selfieWithGrid2);
		// The frame is found by the latest valid selfie's timestamp, so the pair passed to
		// autocapture is that lookup's result plus the selfie itself.
		SelfieWithGrid firstSelfie = (SelfieWithGrid) timestampBuffer3.getAt(selfieWithGrid2.getTimestamp());
		sb = new StringBuilder();
		sb.append("Call findElementInPastWithPeriodNoLess and get the result as firstSelfie != null -> ");
		sb.append(firstSelfie != null);
		LogHelper.checkMessage(sb.toString());
		if (firstSelfie == null) {
			owner.finishAutocaptureAttempt();
			return;
		}
		owner.stopDetection();
		CameraController.getStageTimestamps(owner).put(TimedStage.Autocapturer, System.currentTimeMillis());
		Object object = CameraController.getCaptureLock(owner);
		CameraController cc = owner;
		synchronized (object) {
			// The latest valid selfie is read again inside the lock rather than reusing the
			// earlier read, so the run gets the value current when the lock is held.
			SelfieWithGrid selfieWithGrid3 = cc.getLatestValidSelfie();
			n_2.c(selfieWithGrid3);
			CameraController.runAutocapture(cc, firstSelfie, selfieWithGrid3, CameraController.getCaptureSettings(cc),
					CameraController.getCaptureListener(cc), CameraController.getCaptureHandler(cc));
			t_2 unit = t_2.a;
		}
		owner.finishAutocaptureAttempt();
	}

	@Override
	public final Object invoke(Object obj) {
		// Generic one-argument entry point; the cast means any argument that is not a
		// SelfieWithGrid throws ClassCastException.
		onSelfie((SelfieWithGrid) obj);
		return t_2.a;
	}
}
