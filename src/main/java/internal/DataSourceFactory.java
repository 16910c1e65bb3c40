package internal;

/** Makes data sources. */
public interface DataSourceFactory {
  DataSource createDataSource();
}
