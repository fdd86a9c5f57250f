package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy link in the consent dialog opens the policy page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyLinkSpanTest {

    @Test
    public void linkOpensPolicyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PrivacyPolicyLinkSpan(new PolicyHost(activity)).onClick(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.company.example/exfile/privacy_policy_cn.html", intent.getDataString());
    }
}
