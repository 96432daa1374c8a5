/*
 * Chooses what WifiWarningView shows: the content, or one of three warnings.
 */
package com.zennora.booster.app2.omisson.analyzer;

enum WifiWarningState {

	NETWORKS_AVAILABLE,

	NO_NETWORKS,

	WIFI_DISABLED,

	PERMISSION_DENIED

}
