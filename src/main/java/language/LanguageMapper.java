package language;

/**
 * Maps the app's language codes to the ones MyMemory takes in its langpair.
 */
public final class LanguageMapper {
    private LanguageMapper() {
    }

    /**
     * Any code but "auto" comes back unchanged, and null comes back as null.
     */
    public static String toApiCode(String code) {
        // MyMemory has no "auto"; it names source detection "Autodetect".
        return "auto".equals(code) ? "Autodetect" : code;
    }
}
