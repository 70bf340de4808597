// Stand-in for Play Core's service connection: runs a request on the (absent) Play Store service.
package service;

import async.TaskSource;
import runnables.ServiceRequest;

public class ServiceConnector {

    public void execute(ServiceRequest request, TaskSource source) {
        request.run();
    }
}
