/*
 * A clickable URLSpan that treats its URL text as a key rather than an address. A click whose text
 * equals the disclaimer or privacy name opens the legal info screen with the stored activity and
 * screen name. Text that contains the loyalty shop terms name opens the part after a "|" in a
 * custom tab instead.
 */
package com.telvinor.android.externals;

import android.app.Activity;
import android.text.style.URLSpan;
import android.view.View;

import com.telvinor.android.activity.LegalInfoActivity;
import com.telvinor.android.analytics.AnalyticsScreenName;
import com.telvinor.android.repositories.enums.LegalInfoType;
import com.telvinor.android.ui.browser.ChromeCustomTabsTools;

public class LinkSpan extends URLSpan {
  private Activity activity;
  private AnalyticsScreenName analyticsScreenName;

  public LinkSpan(String url, Activity activity, AnalyticsScreenName analyticsScreenName) {
    super(url);
    this.activity = activity;
    this.analyticsScreenName = analyticsScreenName;
  }

  @Override
  public void onClick(final View widget) {

    LegalInfoType selectedType = null;
    if (getURL().equals(LegalInfoType.DISCLAIMER.name())) {
      selectedType = LegalInfoType.DISCLAIMER;
    } else {
      if (getURL().equals(LegalInfoType.PRIVACY.name())) {
        selectedType = LegalInfoType.PRIVACY;
      } else if (getURL().contains(LegalInfoType.LOYALTY_SHOP_TERMS_AND_CONDITIONS.name())) {
        // The pipe is escaped because split takes a regex. For "A|B" the tab opens B; text with no
        // pipe opens nothing, and with several pipes only the second part is used.
        String[] splitText = getURL().split("\\|");
        if (splitText.length > 1) {
          String style = splitText[1];
          ChromeCustomTabsTools.openCustomTab(widget.getContext(), style, null);
        }

      }
    }

    if (selectedType != null) {
      LegalInfoActivity.starterIntent(activity, selectedType.getType(), analyticsScreenName, null);
    }
  }
}
