/*
 * Empty interface with no methods, implemented by MessageDaoImpl.
 */
package app.db.dao;

public interface MessageDao {
}
