/*
 * Static helpers that turn raw scan fields into display values. They give a security label from
 * the capabilities string, a 0–100 signal percent from a dBm level, and a channel number from a
 * frequency in MHz, or 0 when the frequency is not in the table. NetworkAdapter and
 * NetworkInfoAdapter call them when rendering rows.
 */
package com.zennora.booster.app2.omisson.analyzer;

public class WifiUtils {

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

	public static String getSecurityDisplayName(String code)
	{
		// getSecurityType only passes one of the three codes or "Open", so "Unknown" is reached
		// only by other callers; a null code would throw here.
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
	 * The order matters, because getSecurityType walks this array from the end and takes the first
	 * code it finds.
	 */
	private static final String[] SECURITY_CODES = {
			"WEP", "PSK", "EAP"
	};


	/**
	 * The formula maps -100..-40 dBm onto 0..100. For example -40 gives 60 × 100 / 60 = 100, -70
	 * gives 50, and anything at or below -100 is clamped to 0.
	 */
	public static int getSignalPercent(int level) {
		float freeSignal = 100;
		float gapLevel = 60;
		float measurement = freeSignal + level;
		float result = measurement * (freeSignal / gapLevel);
		return ViewUtils.clamp((int) result, 0, 100);
	}

	public static int getChannelNumber(int freq) {
		int channel = 0;

		// Covers the 2.4 GHz channels 1–14, six 3.6 GHz entries and a set of 5 GHz channels; other
		// frequencies such as 5720 return 0. 3660 and 5660 both give 132, so a channel number
		// alone does not tell the band.
		switch (freq) {
		case 2412:
			channel = 1;
			break;
		case 2417:
			channel = 2;
			break;
		case 2422:
			channel = 3;
			break;
		case 2427:
			channel = 4;
			break;
		case 2432:
			channel = 5;
			break;
		case 2437:
			channel = 6;
			break;
		case 2442:
			channel = 7;
			break;
		case 2447:
			channel = 8;
			break;
		case 2452:
			channel = 9;
			break;
		case 2457:
			channel = 10;
			break;
		case 2462:
			channel = 11;
			break;
		case 2467:
			channel = 12;
			break;
		case 2472:
			channel = 13;
			break;
		case 2484:
			channel = 14;
			break;

		case 3660:
			channel = 132;
			break;
		case 3665:
			channel = 133;
			break;
		case 3670:
			channel = 134;
			break;
		case 3680:
			channel = 136;
			break;
		case 3685:
			channel = 137;
			break;
		case 3690:
			channel = 138;
			break;

		case 5180:
			channel = 36;
			break;
		case 5200:
			channel = 40;
			break;
		case 5220:
			channel = 44;
			break;
		case 5240:
			channel = 48;
			break;
		case 5260:
			channel = 52;
			break;
		case 5280:
			channel = 56;
			break;
		case 5300:
			channel = 60;
			break;
		case 5320:
			channel = 64;
			break;
		case 5500:
			channel = 100;
			break;
		case 5520:
			channel = 104;
			break;
		case 5540:
			channel = 108;
			break;
		case 5560:
			channel = 112;
			break;
		case 5580:
			channel = 116;
			break;
		case 5600:
			channel = 120;
			break;
		case 5620:
			channel = 124;
			break;
		case 5640:
			channel = 128;
			break;
		case 5660:
			channel = 132;
			break;
		case 5680:
			channel = 136;
			break;
		case 5700:
			channel = 140;
			break;
		case 5745:
			channel = 149;
			break;
		case 5765:
			channel = 153;
			break;
		case 5785:
			channel = 157;
			break;
		case 5805:
			channel = 161;
			break;
		case 5825:
			channel = 165;
			break;
		}
		return channel;
	}
}
