/*
 * Hook run before a share; for platforms that are not custom ones it resolves the platform name to
 * an ID and leaves the share parameters unchanged.
 */
package cn.sharesdk.onekeyshare.theme;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**自定义分享内嵌动作*/
public class ShareContentCustom implements ShareContentCustomizeCallback {

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if (!(platform instanceof CustomPlatform)) {
			ShareSDK.platformNameToId(platform.getName());
		}
	}

}
