package com.zennora.booster.app2.omisson.analyzer;

public class WifiUtils {

	/**
	 * Returns a display name for the strongest security code found in the capabilities string.
	 * Null capabilities, or a string with none of the codes, gives "Open".
	 */
	public static String getSecurityType(String capabilities) {
		String code = null;

		if (capabilities != null) {
			// search the codes from the last one backwards
			for (int i = SECURITY_CODES.length - 1; i >= 0; i--) {
				String securityCode = SECURITY_CODES[i];
				if (capabilities.contains(securityCode)) {
					code = securityCode;
					break;
				}
			}
		}

		// if code is null, network is not encrypted
		code = code == null ? "Open" : code;
		return getSecurityDisplayName(code);
	}

	/**
	 * The code must not be null, since a switch on a null String throws NullPointerException. Any
	 * unlisted code gives "Unknown".
	 */
	public static String getSecurityDisplayName(String code)
	{
		switch (code) 
		{
			case "EAP":
				return "Enterprise(802.1x)";
			case "PSK":
				return "WPA/WPA2 PSK";
			case "WEP":
				return  "WEP";
			case "Open":
				return "Open";
			default:
				return "Unknown";
		}
	}

	/**
	 * Ordered weakest to strongest. getSecurityType lets later entries win, so reordering changes
	 * the result.
	 */
	private static final String[] SECURITY_CODES = {
			"WEP", "PSK", "EAP"
	};


	/**
	 * Maps a dBm level linearly onto 0..100, with (100 + level) scaled by 100/60. -100 dBm gives
	 * 0, -70 gives 50 and -40 gives 100. Anything stronger than -40 is passed to clamp with a
	 * ceiling of 100.
	 */
	public static int getSignalPercent(int level) {
		float freeSignal = 100;
		float gapLevel = 60;
		float measurement = freeSignal + level;
		float result = measurement * (freeSignal / gapLevel);
		return ViewUtils.clamp((int) result, 0, 100);
	}

	/**
	 * Only exact MHz values are matched. Any other frequency returns 0, which callers treat as "no
	 * channel".
	 */
	public static int getChannelNumber(int freq) {
		int chanel = 0;

		switch (freq) {
		case 2412:
			chanel = 1;
			break;
		case 2417:
			chanel = 2;
			break;
		case 2422:
			chanel = 3;
			break;
		case 2427:
			chanel = 4;
			break;
		case 2432:
			chanel = 5;
			break;
		case 2437:
			chanel = 6;
			break;
		case 2442:
			chanel = 7;
			break;
		case 2447:
			chanel = 8;
			break;
		case 2452:
			chanel = 9;
			break;
		case 2457:
			chanel = 10;
			break;
		case 2462:
			chanel = 11;
			break;
		case 2467:
			chanel = 12;
			break;
		case 2472:
			chanel = 13;
			break;
		case 2484:
			chanel = 14;
			break;

		// Channel numbers are not unique across bands: 3660 and 5660 both give 132, and 3680 and
		// 5680 both give 136.
		case 3660:
			chanel = 132;
			break;
		case 3665:
			chanel = 133;
			break;
		case 3670:
			chanel = 134;
			break;
		case 3680:
			chanel = 136;
			break;
		case 3685:
			chanel = 137;
			break;
		case 3690:
			chanel = 138;
			break;

		case 5180:
			chanel = 36;
			break;
		case 5200:
			chanel = 40;
			break;
		case 5220:
			chanel = 44;
			break;
		case 5240:
			chanel = 48;
			break;
		case 5260:
			chanel = 52;
			break;
		case 5280:
			chanel = 56;
			break;
		case 5300:
			chanel = 60;
			break;
		case 5320:
			chanel = 64;
			break;
		case 5500:
			chanel = 100;
			break;
		case 5520:
			chanel = 104;
			break;
		case 5540:
			chanel = 108;
			break;
		case 5560:
			chanel = 112;
			break;
		case 5580:
			chanel = 116;
			break;
		case 5600:
			chanel = 120;
			break;
		case 5620:
			chanel = 124;
			break;
		case 5640:
			chanel = 128;
			break;
		case 5660:
			chanel = 132;
			break;
		case 5680:
			chanel = 136;
			break;
		case 5700:
			chanel = 140;
			break;
		case 5745:
			chanel = 149;
			break;
		case 5765:
			chanel = 153;
			break;
		case 5785:
			chanel = 157;
			break;
		case 5805:
			chanel = 161;
			break;
		case 5825:
			chanel = 165;
			break;
		}
		return chanel;
	}
}
