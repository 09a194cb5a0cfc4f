/*
 * Tests the learning screens. One covers the alphabet cards, with their Lao and Burmese
 * translations and no movement past A or Z. The other follows the sentence path from category
 * through subcategory to translated sentences, and back one step at a time.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Learn the alphabet, and learn sentences from categories through subcategories to sentences. */
@RunWith(RobolectricTestRunner.class)
public class LearnScreensTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationServer();
    }

    @Test
    public void alphabetCardsShowTheirTranslationsAndStopAtTheEnds() {
        LearnAlphabetActivity activity = Robolectric.buildActivity(LearnAlphabetActivity.class).setup().get();
        // The progremove view going GONE marks that the first card's translations have arrived.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.progremove).getVisibility() == View.GONE);
        assertEquals("A", TestSupport.text(activity, R.id.tv_alphabet_letter));
        assertEquals("A for Apple", TestSupport.text(activity, R.id.tv_alphabet_description));
        // The source fields hold the Lao translations and the target fields the Burmese ones, of
        // the whole description and of the single word.
        assertEquals("[lo] A for Apple", TestSupport.text(activity, R.id.tv_alphabet_source_pronoun));
        assertEquals("[lo] Apple", TestSupport.text(activity, R.id.tv_alphabet_source_translate));
        assertEquals("[my] A for Apple", TestSupport.text(activity, R.id.tv_alphabet_target_pronoun));
        assertEquals("[my] Apple", TestSupport.text(activity, R.id.tv_alphabet_target_translate));

        // Previous on the first card stays on A.
        TestSupport.click(activity, R.id.prevButton);
        assertEquals("A", TestSupport.text(activity, R.id.tv_alphabet_letter));
        TestSupport.click(activity, R.id.nextButton);
        assertEquals("B for Ball", TestSupport.text(activity, R.id.tv_alphabet_description));
        // Jumps to the last card by setting currentIndex to 25, the Z of a 26-letter alphabet, and
        // redrawing; next then stays on Z.
        activity.currentIndex = 25;
        activity.showCurrentCard();
        TestSupport.click(activity, R.id.nextButton);
        assertEquals("Z", TestSupport.text(activity, R.id.tv_alphabet_letter));
    }

    @Test
    public void sentencesGoFromCategoryToSubcategoryToTranslatedSentences() {
        LearnSentenceActivity categories = Robolectric.buildActivity(LearnSentenceActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.rv_category);
        assertEquals(List.of("Greetings", "Travel", "Food"), TestSupport.rows(list, R.id.tv_category));
        // Row 1 is Travel, whose subcategories are Directions and Hotel; row 1 of those is Hotel.
        list.getChildAt(1).performClick();
        Intent toSubcategories = TestSupport.nextStarted(categories);

        SubcategoryActivity subcategories = Robolectric.buildActivity(SubcategoryActivity.class, toSubcategories).setup().get();
        RecyclerView subList = subcategories.findViewById(R.id.rv_category);
        assertEquals(List.of("Directions", "Hotel"), TestSupport.rows(subList, R.id.tv_category));
        subList.getChildAt(1).performClick();
        Intent toSentences = TestSupport.nextStarted(subcategories);

        TextDetailsActivity sentences = Robolectric.buildActivity(TextDetailsActivity.class, toSentences).setup().get();
        // The sentence texts are read only after speakProgressbar is GONE, that is, once the
        // translations are in.
        TestSupport.waitUntil(() -> sentences.findViewById(R.id.speakProgressbar).getVisibility() == View.GONE);
        assertEquals("I have a reservation.", TestSupport.text(sentences, R.id.textView));
        // The french view holds the Burmese translation and certainButton the Lao one, both
        // lowercased.
        assertEquals("[my] i have a reservation.", TestSupport.text(sentences, R.id.french));
        assertEquals("[lo] i have a reservation.", TestSupport.text(sentences, R.id.certainButton));
        TestSupport.click(sentences, R.id.nextButton);
        assertEquals("How much is a room?", TestSupport.text(sentences, R.id.textView));
        // Hotel has two sentences here, so next on the second stays there and previous goes back
        // to the first.
        TestSupport.click(sentences, R.id.nextButton);
        assertEquals("How much is a room?", TestSupport.text(sentences, R.id.textView));
        TestSupport.click(sentences, R.id.prevButton);
        assertEquals("I have a reservation.", TestSupport.text(sentences, R.id.textView));

        // Back on each screen starts the screen before it, sentences to subcategories and
        // subcategories to categories, instead of only finishing.
        sentences.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(SubcategoryActivity.class.getName(), TestSupport.nextStarted(sentences).getComponent().getClassName());
        subcategories.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(LearnSentenceActivity.class.getName(), TestSupport.nextStarted(subcategories).getComponent().getClassName());
    }
}
