/*
 * Immutable chat entry holding the message text, whether the user wrote it, and whether it is
 * still loading; withText builds a replacement entry with new text and a new loading flag while
 * keeping the sender flag.
 */
package app.translate.speech;

public final class AiChatMessage {
    public final boolean isLoading;
    public final boolean isUser;
    public final String text;

    public AiChatMessage(String str, boolean z, boolean z6) {
        R4.h_2.e("text", str);
        this.text = str;
        this.isUser = z;
        this.isLoading = z6;
    }

    /**
     * Only the text and loading flag change; isUser is copied from the given message, so a
     * placeholder such as ("", false, true) can become ("Done", false, false) without changing who
     * sent it.
     */
    public static AiChatMessage withText(AiChatMessage aiChatMessage, String str, boolean z) {
        R4.h_2.e("text", str);
        return new AiChatMessage(str, aiChatMessage.isUser, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiChatMessage)) {
            return false;
        }
        AiChatMessage aiChatMessage = (AiChatMessage) obj;
        return R4.h_2.a(this.text, aiChatMessage.text) && this.isUser == aiChatMessage.isUser && this.isLoading == aiChatMessage.isLoading;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier and the Boolean hash values 1231 and 1237, so two messages
        // that equals accepts also produce the same hash.
        return (((this.text.hashCode() * 31) + (this.isUser ? 1231 : 1237)) * 31) + (this.isLoading ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "AIChatMessage(text=" + this.text + ", isUser=" + this.isUser + ", isLoading=" + this.isLoading + ")";
    }
}
