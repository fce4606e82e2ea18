// Stand-in for the Umeng community UI's SearchActivity (searching the community): there is no community service.
package com.umeng.comm.ui.activities;

public class SearchActivity extends CommunityPageActivity {
}
