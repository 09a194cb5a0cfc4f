package app.translate.speech;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Process-wide mutable state shared between screens and background tasks. Every string starts out
 * empty rather than null.
 */
public abstract class AppState {
    /**
     * The last translation fetched, read by whichever screen or task asked for it.
     */
    public static String translatedText = "";
    public static String sourceLanguageName = "Burmese";
    public static String targetLanguageName = "Lao";
    /**
     * The model name and API key of the AI chats.
     */
    public static String sourceText = "";
    public static String targetText = "";
    /**
     * The category and subcategory picked on the learn sentences screens.
     */
    public static String sourceLanguage = "";
    public static String targetLanguage = "";
    public static String burmeseTranslation = "";
    /**
     * The history list is reassigned and read by index from the detail screen's navigation.
     */
    public static ArrayList historyItems = new ArrayList<>();
    public static String sourceLanguageCode = "my";
    public static String targetLanguageCode = "lo";
    public static String sourceLocaleCode = "my";
    public static String targetLocaleCode = "lo";
    /**
     * The saved translations shown by the history list, and the entry picked from it for its
     * detail screen.
     */
    public static ArrayList history = new ArrayList<>();
    public static String sampleSourceText = "";
    public static String sampleTargetText = "";
    public static String historySourceName = "";
    public static String historyTargetName = "";
    public static String historySourceSpeak = "";
    public static String historyTargetSpeak = "";
    /**
     * One card per letter, in alphabetical order, so a card's index matches its letter's place in
     * the alphabet.
     */
    public static final ArrayList alphabetWords = CollectionsKt.arrayListOf(new AlphabetCard[]{new AlphabetCard("A", "Apple"), new AlphabetCard("B", "Ball"), new AlphabetCard("C", "Cat"), new AlphabetCard("D", "Dog"), new AlphabetCard("E", "Elephant"), new AlphabetCard("F", "Fish"), new AlphabetCard("G", "Giraffe"), new AlphabetCard("H", "Hat"), new AlphabetCard("I", "Ice Cream"), new AlphabetCard("J", "Jaguar"), new AlphabetCard("K", "Kangaroo"), new AlphabetCard("L", "Lion"), new AlphabetCard("M", "Monkey"), new AlphabetCard("N", "Nose"), new AlphabetCard("O", "Owl"), new AlphabetCard("P", "Pencil"), new AlphabetCard("Q", "Queen"), new AlphabetCard("R", "Rabbit"), new AlphabetCard("S", "Sun"), new AlphabetCard("T", "Tiger"), new AlphabetCard("U", "Umbrella"), new AlphabetCard("V", "Violin"), new AlphabetCard("W", "Wolf"), new AlphabetCard("X", "Xylophone"), new AlphabetCard("Y", "Yak"), new AlphabetCard("Z", "Zebra")});
}
