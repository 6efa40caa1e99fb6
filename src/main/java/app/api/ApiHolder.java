/*
 * Holds one ApiService, built once in the constructor from the given indicator config and
 * ApiModule builder.
 */
package app.api;

import app.network.ApiModule;
import app.network.ApiService;
import app.widget.IndicatorConfig;

public class ApiHolder {
    public ApiService service;

    public ApiHolder(IndicatorConfig indicatorConfig, ApiModule.Builder apiBuilder) {
        this.service = new ApiService(indicatorConfig, apiBuilder);
    }
}
