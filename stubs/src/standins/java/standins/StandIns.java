package standins;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.apache.solr.client.solrj.embedded.JettyConfig;
import org.apache.solr.client.solrj.embedded.JettySolrRunner;

/**
 * Stand-ins for the servers the program talks to, started in this process: a real Solr with the
 * product core of the folder "solr". Ports come from system properties ("standins.solrPort",
 * default 8983); 0 takes a free one.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void main(String[] args) throws Exception {
        String solr = startSolr(Integer.getInteger("standins.solrPort", 8983));
        System.out.println("Solr: " + solr);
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
        return solr.getBaseUrl().toString();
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
