// Stand-in for kotlin-stdlib's RegexOption: the java.util.regex flag of an option, taken from kotlin's.
package text;

public enum PatternOption {
    IGNORE_CASE(kotlin.text.RegexOption.IGNORE_CASE);

    private final kotlin.text.RegexOption option;

    PatternOption(kotlin.text.RegexOption option) {
        this.option = option;
    }

    public int value() {
        return option.getValue();
    }
}
