package standins;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.embedded.JettyConfig;
import org.apache.solr.client.solrj.embedded.JettySolrRunner;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.common.SolrInputDocument;
import org.h2.tools.RunScript;
import org.h2.tools.Server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mongodb.BasicDBList;
import com.mongodb.DB;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.util.JSON;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-ins for the servers the program talks to, started in this process with the sample data of
 * stubs/data: a real Solr with the product core of the folder "solr", an in-memory MongoDB
 * (mongo-java-server) and the store's SQL database in H2. Ports come from system properties
 * ("standins.solrPort", default 8983; "standins.mongoPort", default 27017; "standins.dbPort",
 * default 9092); 0 takes a free one.
 */
public final class StandIns {

    private static final File DATA = new File("stubs/data");

    private StandIns() {
    }

    public static void main(String[] args) throws Exception {
        String solr = startSolr(Integer.getInteger("standins.solrPort", 8983));
        System.out.println("Solr: " + solr);
        System.out.println("MongoDB port: " + startMongo(Integer.getInteger("standins.mongoPort", 27017)));
        System.out.println("H2 port: " + startDatabase(Integer.getInteger("standins.dbPort", 9092)));
        Thread.currentThread().join();
    }

    /**
     * Starts Solr on a copy of the folder "solr" and returns its URL.
     */
    public static String startSolr(int port) throws Exception {
        Path home = Files.createTempDirectory("solr");
        Path source = Paths.get("solr");
        try (Stream<Path> files = Files.walk(source)) {
            files.forEach(file -> copy(file, home.resolve(source.relativize(file).toString())));
        }
        JettySolrRunner solr = new JettySolrRunner(home.toString(), JettyConfig.builder().setPort(port).setContext("/solr").build());
        solr.start();
        String url = solr.getBaseUrl().toString();
        try (SolrClient products = new HttpSolrClient.Builder(url + "/products").build()) {
            for (Map<?, ?> product : new ObjectMapper().readValue(new File(DATA, "solr/products.json"), Map[].class)) {
                SolrInputDocument doc = new SolrInputDocument();
                product.forEach((field, value) -> doc.addField((String) field, value));
                products.add(doc);
            }
            products.commit();
        }
        return url;
    }

    /**
     * Starts MongoDB and loads each file of stubs/data/mongo, a JSON array, into the collection of
     * its name; returns the port.
     */
    public static int startMongo(int port) throws IOException {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        int bound = server.getLocalAddress().getPort();
        DB db = new MongoClient("localhost", bound).getDB("epagesj");
        for (File file : new File(DATA, "mongo").listFiles()) {
            for (Object doc : (BasicDBList) JSON.parse(read(file))) {
                db.getCollection(file.getName().replace(".json", "")).insert((DBObject) doc);
            }
        }
        return bound;
    }

    /**
     * Starts H2 with the in-memory database of the store "Store": the schema of the folder "sql"
     * and the rows of stubs/data/h2; returns the port.
     */
    public static int startDatabase(int port) throws SQLException {
        Server server = Server.createTcpServer("-tcpPort", String.valueOf(port), "-ifNotExists").start();
        Connection store = DriverManager.getConnection("jdbc:h2:tcp://localhost:" + server.getPort() + "/mem:Store;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE", "sa", "");
        RunScript.execute(store, new StringReader(read(new File("sql/units-schema.sql")) + read(new File(DATA, "h2/units.sql"))));
        return server.getPort();
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void copy(Path from, Path to) {
        try {
            if (!Files.isDirectory(from)) {
                Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.createDirectories(to);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
