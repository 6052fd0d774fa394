/*
 * Robolectric tests of ArticleActivity built from an intent carrying an articleId. The activity
 * stays open until its back button is clicked and finishes at once on an empty id. It sends an id
 * to Unity as one log line.
 */
package com.fy.epianhong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fy.epianhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

	private static ArticleActivity open(String articleId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
		intent.putExtra("articleId", articleId);
		// setup runs the whole start-up through resume, so an empty id's finish has already been
		// requested when this returns.
		return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
	}

	@Test
	public void articleStaysOpenUntilBack() {
		ArticleActivity activity = open("42");
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyArticleIdFinishesAtOnce() {
		assertTrue(open("").isFinishing());
	}

	@Test
	public void getArticleInfoSendsIdToUnity() {
		open("42").getArticleInfoFY("42");
		// Messages to Unity appear as lines under the Unity tag, in the form main, method,
		// argument.
		assertEquals("main, getArticleInfoFY, 42", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}
}
