// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer: the text stuffer that the app extends to draw its own background.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {
}
