package com.velnotro.models;

/**
 * Use it: HAL pages with embedded resources and page information
 */
@SuppressWarnings("unused")
public abstract class HALPagedModel<T> extends HALModelEmbedded<T> {
    /**
     * Null when the response has no "page" object.
     */
    private HALPage page;

    public HALPage getPage() {
        return page;
    }

    public void setPage(HALPage page) {
        this.page = page;
    }
}
