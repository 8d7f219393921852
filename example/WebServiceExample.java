import com.fasterxml.jackson.databind.ObjectMapper;
import com.tcs.mastercraft.mcutil.DMError;
import com.tcs.mastercraft.mcutil.DMErrorHandler;
import com.tcs.mastercraft.mcutil.DMMethodType;
import com.tcs.mastercraft.mcutil.DMTolerableError;
import com.tcs.mastercraft.mcutil.wsutil.ThreadSpecificContextJSONParam;
import com.tcs.mastercraft.mcutil.wsutil.WebServicesUtil;

/**
 * What a generated web service does with one request: it reads the thread context from the JSON
 * query parameter, reports the database error of a create that failed, and answers with the
 * messages of the request as JSON. The JSON may be given as the first argument.
 */
public class WebServiceExample {

    public static void main(String[] args) throws Exception {
        // Without an argument a sample context is used: a user, service 7, a transaction, page 1
        // and display size 20.
        String query = args.length > 0 ? args[0]
                : "{\"userId\":\"alice\",\"serviceId\":7,\"transactionId\":\"T-1001\",\"requestedPageNumber\":1,\"displaySize\":20}";
        ThreadSpecificContextJSONParam param = new ThreadSpecificContextJSONParam(query);
        WebServicesUtil.constructThreadSpecificWraper(param.getThreadSpecificContextWrapper());

        // The insert of order 42 failed with a duplicate key, which this create does not tolerate.
        DMErrorHandler.handleDMError("Order.create", DMMethodType.CREATE, "orderId=42", DMError.ORA_ALREADY_EXISTS,
                "Order 42 already exists", 0, new DMTolerableError());

        // Runs after handleDMError, so the printed messages include the one recorded for the
        // create that failed.
        System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter()
                .writeValueAsString(WebServicesUtil.constructErrMsgWrapper()));
    }
}
