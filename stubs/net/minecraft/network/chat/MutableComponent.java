// Stand-in for the game (no registry serves it): a translated text with its arguments.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * The stand-in prints plain text, so the colour is not kept.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        return this;
    }

    @Override
    public String getString() {
        Object[] shown = new Object[this.args.length];
        for (int i = 0; i < this.args.length; i++) {
            shown[i] = this.args[i] instanceof Component component ? component.getString() : this.args[i];
        }
        return Language.getInstance().format(this.key, shown);
    }
}
