package app.translate.speech;

/**
 * One card of the alphabet screen: a letter and an example word that starts with it.
 */
public final class AlphabetCard {
    public final String letter;
    public final String example;

    /**
     * Both fields are fixed once the card is built.
     */
    public AlphabetCard(String letter, String example) {
        this.letter = letter;
        this.example = example;
    }
}
