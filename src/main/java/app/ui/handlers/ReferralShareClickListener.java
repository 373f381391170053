package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.ReferralActivity;

import java.util.Objects;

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
		Class<f.j.c.l.b_2> components = f.j.c.l.b_2.class;
		f.j.c.l.b_2 dynamicLinks;
		// Looks up the dynamic links component from the default app instance
		synchronized (components) {
			f.j.c.g_2 app = f.j.c.g_2.b();
			synchronized (components) {
				app.a();
				dynamicLinks = app.g.a(components);
			}
		}
		f.j.c.l.a linkBuilder = dynamicLinks.a();
		linkBuilder.b.putParcelable("link", parse);
		if ("https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
			linkBuilder.a.putString("domain", "https://links.example".replace("https://", ""));
		}
		linkBuilder.a.putString("domainUriPrefix", "https://links.example");
		Bundle bundle = new Bundle();
		bundle.putString("apn", "com.dalverix.vuvaalifestyle");
		linkBuilder.b.putAll(bundle);

		f.j.c.l.c.d_2.b(linkBuilder.a);
		Bundle linkParameters = linkBuilder.a;
		f.j.c.l.c.d_2.b(linkParameters);
		Uri uri = (Uri) linkParameters.getParcelable("dynamicLink");
		if (uri == null) {
			Uri.Builder builder = new Uri.Builder();
			String string = linkParameters.getString("domainUriPrefix");
			Objects.requireNonNull(string, "null reference");
			Uri parse2 = Uri.parse(string);
			builder.scheme(parse2.getScheme());
			builder.authority(parse2.getAuthority());
			builder.path(parse2.getPath());
			Bundle bundle2 = linkParameters.getBundle("parameters");
			if (bundle2 != null) {
				for (String str : bundle2.keySet()) {
					Object obj = bundle2.get(str);
					if (obj != null) {
						builder.appendQueryParameter(str, obj.toString());
					}
				}
			}
			uri = builder.build();
		}
		Intent intent2 = new Intent("android.intent.action.SEND");
		intent2.setType("text/plain");
		intent2.putExtra("android.intent.extra.TEXT", uri.toString());
		referralActivity.startActivity(Intent.createChooser(intent2, "Share Link"));
	}
}
