/*
 * Wraps one MySQL connection built from the config section named by name. connect opens it and
 * creates the table, update runs writes with bound parameters, getResult runs queries and
 * disconnect closes it. update and getResult need a successful connect first, because con stays
 * null until then.
 */
package me.dornetor.qsg.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * One MySQL connection, set up from the config.yml section of the same name.
 */
public class Database {
	
	private final String name;
	private final String table;
	private Connection con;
	
	public Database(String name, String table) {
		this.name = name;
		this.table = table;
	}
	
	public void connect() {
		FileConfiguration cfg = SwiftyQSG.pl.getConfig();
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + cfg.getString(name + ".host") + ":" + cfg.getInt(name + ".port") + "/"
					+ cfg.getString(name + ".database") + "?autoReconnect=true", cfg.getString(name + ".user"), cfg.getString(name + ".password"));
			// table holds the table name plus its columns, e.g. CoinsAPI (UUID VARCHAR(100), COINS
			// INT).
			update("CREATE TABLE IF NOT EXISTS " + table);
			Bukkit.getConsoleSender().sendMessage(QSG.prefix + "§a" + name + " ist verbunden!");
		} catch (SQLException e) {
			// con keeps its old value here, so a failed first connect leaves isConnected false.
			Bukkit.getConsoleSender().sendMessage(QSG.prefix + "§4" + name + " konnte nicht verbinden: " + e.getMessage());
		}
	}
	
	public void disconnect() {
		if(isConnected()) {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			con = null;
		}
	}
	
	public boolean isConnected() {
		return con != null;
	}
	
	public void update(String qry, Object... params) {
		try (PreparedStatement st = con.prepareStatement(qry)) {
			for(int i = 0; i < params.length; i++) {
				// Placeholders count from 1, so params[0] fills the first ?.
				st.setObject(i + 1, params[i]);
			}
			st.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public ResultSet getResult(String qry) throws SQLException {
		Statement st = con.createStatement();
		// Closing the returned ResultSet also closes this statement.
		st.closeOnCompletion();
		return st.executeQuery(qry);
	}
	
}
