/*
 * Holds one ReportProcessor, fixed at construction, in a public final field.
 */
package unnamed;

public final class ProviderHolder {
    public final ReportProcessor provider;

    public ProviderHolder(ReportProcessor provider) {
        this.provider = provider;
    }
}
