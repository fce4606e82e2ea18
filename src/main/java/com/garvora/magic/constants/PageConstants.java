package com.garvora.magic.constants;

/**
 * The page names under the name AppRecommendFragment uses; they live in {@link UiPageTitles}.
 */
public class PageConstants extends UiPageTitles {
}
