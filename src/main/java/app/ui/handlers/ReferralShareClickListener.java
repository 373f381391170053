/*
 * Share button for the referral screen. It builds a signup referral URL carrying the user id given
 * at construction and wraps it in a Firebase Dynamic Link with Android parameters for the app
 * package. The resulting link is offered through a chooser to any app that accepts plain text.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.ReferralActivity;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public final class ReferralShareClickListener implements View.OnClickListener {
	private final ReferralActivity activity;

	private final String userId;

	public ReferralShareClickListener(ReferralActivity referralActivity, String str) {
		this.activity = referralActivity;
		this.userId = str;
	}

	@Override
	public final void onClick(View view) {
		ReferralActivity referralActivity = this.activity;
		Uri parse = Uri.parse("https://app.example/referal.php?user_id=" + userId + "&link=signup");
		// buildDynamicLink assembles the long link locally without a network call, so the chooser
		// can open at once.
		Uri uri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(parse)
				.setDomainUriPrefix("https://links.example")
				.setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.dalverix.vuvaalifestyle").build())
				.buildDynamicLink().getUri();
		// ACTION_SEND with type text/plain and EXTRA_TEXT is the standard share-text intent.
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.TEXT", uri.toString());
		referralActivity.startActivity(Intent.createChooser(intent, "Share Link"));
	}
}
