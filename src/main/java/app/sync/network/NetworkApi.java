/*
 * Declares the network operations: saving a report, running a config request, turning a raw
 * response into a result, and checking whether a request is valid.
 */
package app.sync.network;

import app.model.ApiResult;
import app.model.network.ApiRequest;
import app.model.network.ApiResponse;
import app.model.network.ConfigRequest;
import app.model.network.ConfigResponse;
import app.model.network.Report;

public interface NetworkApi {
    void saveReport(Report report);

    ConfigResponse executeConfigRequest(ConfigRequest request);

    ApiResult parseResponse(ApiResponse response);

    boolean isRequestValid(ApiRequest request);
}
