// Stand-in for the Umeng community UI's PostFeedActivity (writing a post): there is no community service.
package com.umeng.comm.ui.activities;

public class PostFeedActivity extends CommunityPageActivity {
}
