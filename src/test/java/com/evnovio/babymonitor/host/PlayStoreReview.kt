package com.evnovio.babymonitor.host

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Play Store's part of In-App Review (there is no store here): the review service answers
 * through the library's own testing fake, which grants the flow and completes it.
 * Use with @Config(shadows = [PlayStoreReview::class]).
 */
@Implements(ReviewManagerFactory::class)
class PlayStoreReview {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}
