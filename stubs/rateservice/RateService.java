// Stand-in for the currency-conversion web service that CurrencyRateThread asks. It answers
// GET /CurrencyConvertor.asmx/ConversionRate?FromCurrency=X&ToCurrency=Y on 127.0.0.1 with that
// service's XML, the rate worked out from rates.properties beside this file, and 404 for a code
// it does not know. The app reaches it through the http.proxyHost / http.proxyPort settings.
// Start: java stubs/rateservice/RateService.java [port]  (from the project's root; port 8089)
package rateservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class RateService {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get("stubs/rateservice/rates.properties"));
	}

	/** Starts the service on the port (0 picks a free one) and returns it running. */
	public static HttpServer start(int port, Path ratesFile) throws IOException {
		Properties rates = new Properties();
		try (Reader in = Files.newBufferedReader(ratesFile)) {
			rates.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/CurrencyConvertor.asmx/ConversionRate", exchange -> {
			Map<String, String> query = new HashMap<>();
			String rawQuery = exchange.getRequestURI().getQuery();
			for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
				String[] nameValue = pair.split("=", 2);
				query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
			}
			String from = rates.getProperty(query.getOrDefault("FromCurrency", ""));
			String to = rates.getProperty(query.getOrDefault("ToCurrency", ""));
			int status = 404;
			String body = "Unknown currency";
			if (from != null && to != null) {
				status = 200;
				BigDecimal rate = new BigDecimal(to).divide(new BigDecimal(from), MathContext.DECIMAL64);
				body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><double xmlns=\"http://www.webserviceX.NET/\">"
						+ rate.stripTrailingZeros().toPlainString() + "</double>";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}
}
