package net.talriria.face.iad.capture.internal;

import io.t_2;
import wo.l_2;
import xo.n_2;
import xo.p_2;

public final class FirstSelfieCapturer extends p_2 implements l_2 {
	public final CameraController owner;

	public FirstSelfieCapturer(CameraController controller) {

		super(1);
		owner = controller;
	}

	@Override
	public final Object invoke(Object obj) {
		SelfieWithGrid selfieWithGrid = (SelfieWithGrid) obj;
		n_2.f(selfieWithGrid, "selfie");
		// Only the first selfie is kept. Later calls change nothing while firstSelfie is non-null.
		if (owner.firstSelfie == null) {
			owner.firstSelfie = selfieWithGrid;
		}
		return t_2.a;
	}
}
