/*
 * Maps card network names and token service provider names to fixed integer ids, matching
 * case-insensitively and throwing IllegalArgumentException for unknown names. The two static
 * lookups are separate tables with their own numbering. The instance methods overridden from the
 * imported interfaces do nothing or return false or null, apart from supply.
 */
package app.cards;

import com.google.android.gms.internal.measurement.ke_2;
import com.google.android.gms.internal.measurement.le_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

import common.Registry;
import common.ValueSupplier;

import io.sentry.a1_2;
import io.sentry.o2_2;
import io.sentry.z0_2;
import io.sentry.z4_2;

import java.util.List;
import java.util.Locale;

import loader.EntryParser;
import loader.StreamSource;

import xo.n_2;

public final class PaymentNetworkManager implements ValueSupplier, u2_2, a1_2 {

	public static final PaymentNetworkManager INSTANCE = new PaymentNetworkManager(null, null);

	public PaymentNetworkManager(StreamSource fnInput, EntryParser parser) {
		new FileBackedCache(fnInput, parser, new KeyedStore(new IdExtractor()));
	}

	/**
	 * A null name throws NullPointerException at toLowerCase; otherwise "Visa" and "VISA" both
	 * give 4 and "Private Label" gives 6, but " visa" with a space throws, since nothing is
	 * trimmed.
	 */
	public static final int networkId(String networkName) {
		int id;
		// Locale.ROOT avoids locale rules such as the Turkish dotless i, which would turn "MIR"
		// into a string that no case matches.
		String lowerName = networkName.toLowerCase(Locale.ROOT);
		n_2.e(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
		switch (lowerName) {
			case "amex":
				id = 1;
				break;

			case "discover":
				id = 2;
				break;

			case "mastercard":
				id = 3;
				break;

			case "visa":
				id = 4;
				break;

			case "interac":
				id = 5;
				break;

			case "private label":
				id = 6;
				break;

			case "eftpos":
				id = 7;
				break;

			case "maestro":
				id = 8;
				break;

			case "id":
				id = 9;
				break;

			case "quicpay":
				id = 10;
				break;

			case "jcb":
				id = 11;
				break;

			case "elo":
				id = 12;
				break;

			case "mir":
				id = 13;
				break;

			default:
				throw new IllegalArgumentException("Unknown network " + networkName);
		}
		return id;
	}

	/**
	 * Same matching as networkId but with other numbers: "amex" gives 2 here against 1 there,
	 * "paypal", "oberthur" and "gemalto" are accepted only here, and "maestro", "id", "quicpay"
	 * and "private label" throw.
	 */
	public static final int tokenProviderId(String tokenServiceProvider) {
		n_2.f(tokenServiceProvider, "<this>");
		int id;
		String lowerName = tokenServiceProvider.toLowerCase(Locale.ROOT);
		n_2.e(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
		switch (lowerName) {
			case "amex":
				id = 2;
				break;
			case "discover":
				id = 5;
				break;
			case "mastercard":
				id = 3;
				break;
			case "visa":
				id = 4;
				break;
			case "interac":
				id = 7;
				break;
			case "eftpos":
				id = 6;
				break;
			case "oberthur":
				id = 8;
				break;
			case "paypal":
				id = 9;
				break;
			case "jcb":
				id = 13;
				break;
			case "elo":
				id = 14;
				break;
			case "gemalto":
				id = 15;
				break;
			case "mir":
				id = 16;
				break;
			default:
				throw new IllegalArgumentException("Unknown tokenServiceProvider " + tokenServiceProvider);
		}
		return id;
	}
	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void b(z0_2 session) {
	}

	@Override
	public o2_2 a(z0_2 session, List items, z4_2 traceContext) {
		return null;
	}

	@Override
	public void close() {
	}
	@Override
	public void start() {
	}

	@Override
	public Object supply() {
		List list = Registry.items;
		return ((ke_2) le_2.b.get()).q();
	}
}
