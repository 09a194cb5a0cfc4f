package app.translate.speech;

/**
 * One saved translation as read back from the translator table.
 */
public final class HistoryItem {
    /**
     * Every field is a string as read from the table, id and createdAt included.
     */
    public String id;
    public String sourceText;
    public String targetText;
    public String sourceLanguage;
    public String targetLanguage;
    public String speak1;
    public String speak2;
    public String createdAt;
}
