/*
 * Keeps one row per UUID in the QSG table, with counters KILLS, TODE, WONGAMES and PLAYEDGAMES,
 * all read and written through MySQLStats. Every public accessor first calls playerExists; when
 * the row is missing it calls createPlayer, which inserts zeros, and the get, set, add and remove
 * methods then call themselves once more, but only if playerExists now sees the row. Reads and
 * sets build their SQL from the escaped UUID, while add and remove hand the amount and UUID to
 * MySQLStats.update as separate arguments. The delete methods and resetALL write zeros instead of
 * removing the row.
 */
package me.dornetor.qsg.MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StatsAPI {
	
	// Escapes backslashes and single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Returns true only when the query yields a row whose UUID column is non-null. No row, or an
	 * SQLException (which is printed), gives false. The try-with-resources closes the result set
	 * on each path.
	 */
	public static boolean playerExists(String UUID) {
		try (ResultSet rs = MySQLStats.getResult("SELECT * FROM QSG WHERE UUID= '" + escape(UUID) + "'")) {
			
			if(rs.next()) {
				if(rs.getString("UUID") != null) {
					return true;
				}
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static void createPlayer(String UUID) {
		// The existence check and the INSERT are two separate statements, so a row that already
		// exists is never inserted twice by this call. Each new row starts with all four counters
		// at 0.
		if(!playerExists(UUID)) {
			MySQLStats.update("INSERT INTO QSG (UUID, KILLS, TODE, WONGAMES, PLAYEDGAMES) VALUES ('" + escape(UUID) + "', '0', '0', '0', '0');");
		}
	}
	
	public static Integer getKills(String UUID) {
		Integer i = 0;
		// When the row exists, the value comes from the first row of the query. On an SQLException
		// the error is printed and 0 is returned, unless a value was already read.
		if(playerExists(UUID)) {
			try (ResultSet rs = MySQLStats.getResult("SELECT * FROM QSG WHERE UUID= '" + escape(UUID) + "'")) {
				
				if (rs.next()) i = rs.getInt("KILLS");
				i = rs.getInt("KILLS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// For an unknown UUID this inserts a zero row, and the recursive call then returns
			// that row's KILLS, which is 0. If the insert is not visible, the method returns 0 and
			// does not recurse again.
			createPlayer(UUID);
			if(playerExists(UUID)) i = getKills(UUID);
		}
		return i;
	}
	
	public static Integer getTode(String UUID) {
		Integer i = 0;
		if(playerExists(UUID)) {
			try (ResultSet rs = MySQLStats.getResult("SELECT * FROM QSG WHERE UUID= '" + escape(UUID) + "'")) {
				
				if (rs.next()) i = rs.getInt("TODE");
				i = rs.getInt("TODE");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) i = getTode(UUID);
		}
		return i;
	}
	
	public static Integer getWonGames(String UUID) {
		Integer i = 0;
		if(playerExists(UUID)) {
			try (ResultSet rs = MySQLStats.getResult("SELECT * FROM QSG WHERE UUID= '" + escape(UUID) + "'")) {
				
				if (rs.next()) i = rs.getInt("WONGAMES");
				i = rs.getInt("WONGAMES");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) i = getWonGames(UUID);
		}
		return i;
	}
	
	public static Integer getPlayedGames(String UUID) {
		Integer i = 0;
		if(playerExists(UUID)) {
			try (ResultSet rs = MySQLStats.getResult("SELECT * FROM QSG WHERE UUID= '" + escape(UUID) + "'")) {
				
				if (rs.next()) i = rs.getInt("PLAYEDGAMES");
				i = rs.getInt("PLAYEDGAMES");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) i = getPlayedGames(UUID);
		}
		return i;
	}
	
	
	/*
	 * 
	 * 
	 * 
	 * SET
	 * 
	 * 
	 * 
	 * 
	 * 
	 */
	
	
	public static void setKills(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// The amount is joined into the statement as a quoted literal. For example, 7 yields
			// SET KILLS= '7'.
			MySQLStats.update("UPDATE QSG SET KILLS= '" + amount + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			// The retry runs only once playerExists sees the row createPlayer inserted.
			if(playerExists(UUID)) setKills(UUID, amount);
		}
	}
	
	public static void setTode(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET TODE= '" + amount + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setTode(UUID, amount);
		}
	}
	
	public static void setWonGames(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// This follows the same create-then-retry path as setKills, with a single retry after
			// the row appears.
			MySQLStats.update("UPDATE QSG SET WONGAMES= '" + amount + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setWonGames(UUID, amount);
		}
	}
	
	public static void setPlayedGames(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET PLAYEDGAMES= '" + amount + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setPlayedGames(UUID, amount);
		}
	}
	
	
	/*
	 * 
	 * 
	 * 
	 * ADD
	 * 
	 * 
	 * 
	 * 
	 * 
	 * 
	 */
	
	
	public static void addKills(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// The database adds to the stored value, so a failed read can't overwrite it; a sum beyond
			// the INT range fails and keeps the stored value.
			MySQLStats.update("UPDATE QSG SET KILLS= KILLS + ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) addKills(UUID, amount);
		}
	}
	
	public static void addTode(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// The amount and UUID are passed to update as parameters rather than joined into the
			// text, so escape is not used here.
			MySQLStats.update("UPDATE QSG SET TODE= TODE + ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) addTode(UUID, amount);
		}
	}
	
	public static void addWonGames(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET WONGAMES= WONGAMES + ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) addWonGames(UUID, amount);
		}
	}
	
	public static void addPlayedGames(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET PLAYEDGAMES= PLAYEDGAMES + ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) addPlayedGames(UUID, amount);
		}
	}
	
	
	/*
	 * 
	 * 
	 * 
	 * REMOVE
	 * 
	 * 
	 * 
	 * 
	 */
	
	
	public static void removeKills(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// The subtraction runs in the database. For example, a stored 5 minus an amount of 2
			// leaves 3. The code does not check for a result below zero.
			MySQLStats.update("UPDATE QSG SET KILLS= KILLS - ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeKills(UUID, amount);
		}
	}
	
	public static void removeTode(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET TODE= TODE - ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeTode(UUID, amount);
		}
	}
	
	public static void removeWonGames(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET WONGAMES= WONGAMES - ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeWonGames(UUID, amount);
		}
	}
	
	/**
	 * Like the other remove methods, a missing row is first created with zeros, and the
	 * subtraction is then applied to those zeros.
	 */
	public static void removePlayedGames(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET PLAYEDGAMES= PLAYEDGAMES - ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) removePlayedGames(UUID, amount);
		}
	}
	
	
	/*
	 * 
	 * 
	 * 
	 * DELETE
	 * 
	 * 
	 * 
	 * 
	 * 
	 */
	
	
	public static void deleteKills(String UUID) {
		if(playerExists(UUID)) {
			// No retry follows createPlayer, because a newly inserted row already holds 0 in this
			// column.
			MySQLStats.update("UPDATE QSG SET KILLS= '0' WHERE UUID= '" + escape(UUID) + "';");			
		} else {
			createPlayer(UUID);
		}
	}
	
	public static void deleteTode(String UUID) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET TODE= '0' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
		}
	}
	
	public static void deleteWonGames(String UUID) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET WONGAMES= '0' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
		}
	}
	
	public static void deletePlayedGames(String UUID) {
		if(playerExists(UUID)) {
			MySQLStats.update("UPDATE QSG SET PLAYEDGAMES= '0' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
		}
	}

	public static void resetALL(String UUID) {
		// These are four separate updates, each with its own existence check. For a missing row,
		// deleteKills creates it, and the three later calls find it and write 0 again.
		deleteKills(UUID);
		deleteTode(UUID);
		deleteWonGames(UUID);
		deletePlayedGames(UUID);
	}
}
