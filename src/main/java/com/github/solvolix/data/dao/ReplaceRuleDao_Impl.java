/*
 * Stores and reads replace rules in the replace_rules table of a Room database, implementing
 * ReplaceRuleDao with hand-written SQL and explicit parameter binding. Writes go through three
 * entity adapters built once in the constructor, each mapping ReplaceRule fields to numbered
 * statement parameters. Reads prepare a statement, turn each returned row into a ReplaceRule using
 * the same thirteen-column layout, and close the statement in a finally block. Blocking methods
 * hand their worker to DBUtil.performBlocking on the shared RoomDatabase; flow methods hand the
 * same kind of worker to FlowUtil.createFlow so the query runs again when replace_rules changes.
 * Flags are written as 1 or 0 and read back as true for any non-zero value.
 */
package com.github.solvolix.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.github.solvolix.data.entities.ReplaceRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Each public method is a thin wrapper that chooses how the connection is obtained and delegates
 * to a worker method taking an open SQLiteConnection. The worker owns its statement from prepare
 * to close, so a maintainer adding a query should follow the same prepare, try, finally-close
 * shape to avoid leaking statements when a read throws.
 */
public final class ReplaceRuleDao_Impl implements ReplaceRuleDao {
  /**
   * Database every call runs against. Neither the adapters nor the worker methods open connections
   * themselves; they receive one from performBlocking or createFlow, which decide between a
   * read-only or writable connection and whether a transaction wraps the work.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the insert-or-replace SQL and binds one rule into it; insertAndReturnIdsList reuses
   * it for every rule in a batch.
   */
  private final EntityInsertAdapter<ReplaceRule> __insertAdapterOfReplaceRule;

  /**
   * Binds only the id, so deletion depends on nothing but a rule's id; every other field of the
   * passed rule is ignored.
   */
  private final EntityDeleteOrUpdateAdapter<ReplaceRule> __deleteAdapterOfReplaceRule;

  /**
   * Binds all thirteen columns and then the id a second time for the WHERE clause, fourteen
   * parameters in total.
   */
  private final EntityDeleteOrUpdateAdapter<ReplaceRule> __updateAdapterOfReplaceRule;

  /**
   * The adapters keep no connection or statement of their own; they only provide SQL text and a
   * binding routine, so building them once here and reusing them for every call is enough.
   */
  public ReplaceRuleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReplaceRule = new EntityInsertAdapter<ReplaceRule>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a rule whose id is still 0 is never
        // written with the literal key 0; any other id, for example 42, is written as given. OR
        // REPLACE means a row that collides with a unique constraint, such as an existing rule
        // with id 42, is removed and replaced by the new one rather than raising an error.
        return "INSERT OR REPLACE INTO `replace_rules` (`id`,`name`,`group`,`pattern`,`replacement`,`scope`,`scopeTitle`,`scopeContent`,`excludeScope`,`isEnabled`,`isRegex`,`timeoutMillisecond`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 13 must follow the column order in the INSERT list exactly;
      // moving a column in the SQL without moving its bind call would silently store values in the
      // wrong columns.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final ReplaceRule entity) {
        statement.bindLong(1, entity.getId());
        // Nullable text fields are bound as SQL NULL rather than as text, so a rule with no name
        // is read back with a null name instead of an empty string.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getGroup() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroup());
        }
        if (entity.getPattern() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPattern());
        }
        if (entity.getReplacement() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getReplacement());
        }
        if (entity.getScope() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getScope());
        }
        // Flags are stored as exactly 1 or 0. The finder queries compare with "= 1", so a rule is
        // picked up by those filters only because this binding never writes any other non-zero
        // value.
        final int _tmp = entity.getScopeTitle() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getScopeContent() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getExcludeScope() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getExcludeScope());
        }
        final int _tmp_2 = entity.isEnabled() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isRegex() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        // The timeout is stored as a 64-bit integer with no range check; whatever the rule holds
        // is written unchanged.
        statement.bindLong(12, entity.getTimeoutMillisecond());
        // The rule's order value goes into the column named sortOrder, the column every ORDER BY
        // in this class sorts on.
        statement.bindLong(13, entity.getOrder());
      }
    };
    this.__deleteAdapterOfReplaceRule = new EntityDeleteOrUpdateAdapter<ReplaceRule>() {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most the row whose id matches; a rule whose id is not in the table changes
        // nothing and raises no error.
        return "DELETE FROM `replace_rules` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final ReplaceRule entity) {
        // Only parameter 1 exists in the DELETE statement, so the id is the whole binding.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfReplaceRule = new EntityDeleteOrUpdateAdapter<ReplaceRule>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT stops this statement and raises an error if the update would break a
        // constraint, whereas the insert adapter replaces conflicting rows instead.
        return "UPDATE OR ABORT `replace_rules` SET `id` = ?,`name` = ?,`group` = ?,`pattern` = ?,`replacement` = ?,`scope` = ?,`scopeTitle` = ?,`scopeContent` = ?,`excludeScope` = ?,`isEnabled` = ?,`isRegex` = ?,`timeoutMillisecond` = ?,`sortOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final ReplaceRule entity) {
        // Position 1 writes the id column itself; because position 14 binds the same value for the
        // WHERE clause, an update keeps a row's id unchanged and cannot be used to move a rule to
        // a new id.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getGroup() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroup());
        }
        if (entity.getPattern() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPattern());
        }
        if (entity.getReplacement() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getReplacement());
        }
        if (entity.getScope() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getScope());
        }
        final int _tmp = entity.getScopeTitle() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getScopeContent() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getExcludeScope() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getExcludeScope());
        }
        final int _tmp_2 = entity.isEnabled() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isRegex() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        statement.bindLong(12, entity.getTimeoutMillisecond());
        statement.bindLong(13, entity.getOrder());
        // Selects the row to update. For a rule with id 7 the statement becomes SET id = 7, ...
        // WHERE id = 7; if no row has id 7 the update touches nothing and no new row is created,
        // unlike insert.
        statement.bindLong(14, entity.getId());
      }
    };
  }

  /**
   * Every column is bound and read with plain text or integer calls, so no TypeConverter classes
   * are needed; the empty list tells Room there are none to supply.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns one row id per rule, in the same order as the arguments.
   */
  @Override
  public List<Long> insert(final ReplaceRule... rules) {
    // The flags ask for a writable connection with the work inside a transaction, so a batch of
    // several rules is committed together or, if one fails, not at all.
    return DBUtil.performBlocking(__db, false, true, connection -> insertImpl(rules, connection));
  }

  /**
   * The adapter binds and runs its statement once per rule and collects the row id SQLite reports
   * for each insert.
   */
  private List<Long> insertImpl(ReplaceRule[] rules, SQLiteConnection connection) {
    return this.__insertAdapterOfReplaceRule.insertAndReturnIdsList(connection, rules);
  }

  @Override
  public void update(final ReplaceRule... rules) {
    // Runs in a writable transaction like insert, so a failing rule in the batch rolls back the
    // earlier updates of the same call.
    DBUtil.performBlocking(__db, false, true, connection -> updateImpl(rules, connection));
  }

  /**
   * handleMultiple binds and executes the update once per rule. The null return only satisfies the
   * value-returning lambda that performBlocking expects.
   */
  private Object updateImpl(ReplaceRule[] rules, SQLiteConnection connection) {
    __updateAdapterOfReplaceRule.handleMultiple(connection, rules);
    return null;
  }

  @Override
  public void delete(final ReplaceRule... rules) {
    // Same transaction rule as update: all deletions of one call succeed or none are kept.
    DBUtil.performBlocking(__db, false, true, connection -> deleteImpl(rules, connection));
  }

  private Object deleteImpl(ReplaceRule[] rules, SQLiteConnection connection) {
    // Each rule in the array triggers one DELETE by its id.
    __deleteAdapterOfReplaceRule.handleMultiple(connection, rules);
    return null;
  }

  /**
   * The UPDATE has no WHERE clause, so it touches every row. For example, enable set to false
   * writes 0 everywhere, after which getAllEnabled and both scope finders return empty lists until
   * a rule is enabled again.
   */
  private static Object enableAllAction(final boolean enable, final SQLiteConnection connection) {
    final SQLiteStatement _stmt = connection.prepare("UPDATE replace_rules SET isEnabled = ?");
try{
    int _argIndex = 1;
        // Written as 1 or 0 to keep the same encoding the adapters use, which the "= 1" filters
        // depend on.
        final int _tmp = enable ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // A single step executes the UPDATE; there are no rows to read, so null is returned to fit
        // the lambda. The finally block closes the statement even if step throws.
        _stmt.step();
        return null;
}finally{
    _stmt.close();
}
  }

  @Override
  public void enableAll(final boolean enable) {
    // Runs in a writable transaction, so the bulk flag change is applied as a whole.
    DBUtil.performBlocking(__db, false, true, connection -> enableAllAction(enable, connection));
  }

  @Override
  public ReplaceRule findById(final long id) {
    // Read-only connection without an explicit transaction; the worker returns null when no row
    // matches, and that null is passed straight to the caller.
    return DBUtil.performBlocking(__db, true, false, connection -> findByIdImpl(id, connection));
  }

  /**
   * SELECT * is used, so each column index is looked up by name; the table's physical column order
   * does not matter, but if any of the thirteen names is missing getColumnIndexOrThrow fails
   * before any row is read.
   */
  private static ReplaceRule findByIdImpl(final long id, final SQLiteConnection connection) {
    final String _sql = "SELECT * FROM replace_rules WHERE id = ?";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final ReplaceRule _result;
    // Only the first row that step returns is mapped. With no matching id the result is null, so
    // callers must handle null.
    if (_stmt.step()) {
      final long _tmpId;
      // The id column is read directly as a long with no null check, unlike the text columns.
      _tmpId = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      // Text columns are tested with isNull first, so SQL NULL becomes Java null rather than
      // whatever getText would give for NULL.
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      // Flags are read as integers and any non-zero value counts as true, so a stored 1 reads back
      // as true and 0 as false.
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      // sortOrder is read as a long and narrowed to int, which is what ReplaceRule takes for its
      // order argument.
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      // Arguments follow the same thirteen-column order as the insert list; a new column needs a
      // matching change here, in every other row-mapping block, and in both write adapters.
      _result = new ReplaceRule(_tmpId,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
    } else {
      _result = null;
    }
    return _result;
}finally{
    // Closing here, after the result has been built, releases the statement whether the row was
    // found, missing, or the read threw.
    _stmt.close();
}
  }

  @Override
  public List<ReplaceRule> findByIds(final long... ids) {
    // The SQL is built per call because the number of placeholders depends on how many ids are
    // passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM replace_rules WHERE id in (");
    final int _inputSize = ids.length;
    // appendPlaceholders writes one "?" per id separated by commas, so three ids produce "SELECT *
    // FROM replace_rules WHERE id in (?,?,?)". The binding loop in findByIdsImpl must bind exactly
    // this many values.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL string is finished before the lambda runs, so the placeholder count and the ids
    // array passed along stay tied together.
    return DBUtil.performBlocking(__db, true, false, connection -> findByIdsImpl(_sql, ids, connection));
  }

  /**
   * Returns rows in whatever order SQLite yields them, not in the order of ids. An id with no row
   * adds nothing, and an id listed twice still matches its row only once, because IN tests
   * membership.
   */
  public static List<ReplaceRule> findByIdsImpl(String _sql, long[] ids, final SQLiteConnection connection) {
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    int _argIndex = 1;
    // Parameters are numbered from 1 and advance once per id, matching the placeholders left to
    // right.
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Every matching row is mapped and appended, so the list can hold fewer entries than ids but
    // not more.
    while (_stmt.step()) {
      final long _item_1;
      _item_1 = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_2 = new ReplaceRule(_item_1,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_2);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<ReplaceRule> findEnabledByContentScope(final String key, final String key2) {
    // Read-only connection; the worker returns enabled rules that apply to content for the two
    // given keys.
    return DBUtil.performBlocking(__db, true, false, connection -> findEnabledByContentScopeImpl(key, key2, connection));
  }

  /**
   * A row passes if it is enabled, marked for content, its scope contains either key or is empty
   * or null, and its excludeScope is null or contains neither key. For example, with keys "bookA"
   * and "siteB", a rule with scope "bookA;x" passes, and one that also has excludeScope "siteB" is
   * dropped.
   */
  public static List<ReplaceRule> findEnabledByContentScopeImpl(String key, String key2, final SQLiteConnection connection) {
    // LIKE is case-insensitive for ASCII letters in SQLite and matches substrings here, so key
    // "ab" also matches scope "cab". If a key is null, "'%' || ? || '%'" becomes NULL and that
    // test is never true; a row with a non-null excludeScope then fails the exclude check, because
    // NOT LIKE NULL is NULL.
    final String _sql = "SELECT * FROM replace_rules WHERE isEnabled = 1 and scopeContent = 1\n        AND (scope LIKE '%' || ? || '%' or scope LIKE '%' || ? || '%' or scope is null or scope = '')\n        and (excludeScope is null or (excludeScope not LIKE '%' || ? || '%' and excludeScope not LIKE '%' || ? || '%'))\n        order by sortOrder";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    int _argIndex = 1;
    // Four parameters, but only two inputs: key fills positions 1 and 3, key2 fills 2 and 4.
    // Positions 1 and 2 feed the scope test, 3 and 4 the excludeScope test.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    _argIndex = 2;
    if (key2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key2);
    }
    // The second use of key must be bound separately because each "?" in the SQL is its own
    // parameter.
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    _argIndex = 4;
    if (key2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key2);
    }
    // Looked up by name because the query uses SELECT *.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Rows come back ordered by sortOrder, so the list is in the order the rules are meant to be
    // applied.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      // Same thirteen-argument order as every other row mapping in this class.
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<ReplaceRule> findEnabledByTitleScope(final String key, final String key2) {
    // Same as findEnabledByContentScope except that rules must be marked for titles instead of
    // content.
    return DBUtil.performBlocking(__db, true, false, connection -> findEnabledByTitleScopeImpl(key, key2, connection));
  }

  /**
   * Differs from findEnabledByContentScopeImpl only in testing scopeTitle instead of scopeContent;
   * a change to the scope or exclude logic in one query should be made in both.
   */
  public static List<ReplaceRule> findEnabledByTitleScopeImpl(String key, String key2, final SQLiteConnection connection) {
    // An empty excludeScope string passes the exclude test for any non-empty key, since '' does
    // not contain the key; an empty key makes the pattern '%%', which matches every non-null
    // value, so any rule with a non-null excludeScope is then excluded.
    final String _sql = "SELECT * FROM replace_rules WHERE isEnabled = 1 and scopeTitle = 1\n        AND (scope LIKE '%' || ? || '%' or scope LIKE '%' || ? || '%' or scope is null or scope = '')\n        and (excludeScope is null or (excludeScope not LIKE '%' || ? || '%' and excludeScope not LIKE '%' || ? || '%'))\n        order by sortOrder";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    // Binding follows the same pattern as the content query: key at positions 1 and 3, key2 at 2
    // and 4.
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    _argIndex = 2;
    if (key2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key2);
    }
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    _argIndex = 4;
    if (key2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key2);
    }
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Each matching row becomes one ReplaceRule, in sortOrder order.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public Flow<List<ReplaceRule>>    flowAll() {
    // createFlow runs the worker on first collection and again whenever Room reports a write to
    // replace_rules; the false flag means the query does not run inside a transaction.
    return FlowUtil.createFlow(__db, false,
        new String[]{"replace_rules"},
        connection -> flowAllImpl(connection));
  }

  /**
   * The SELECT lists its columns explicitly, so the indexes below are fixed at 0 to 12 instead of
   * looked up by name.
   */
  public static List<ReplaceRule> flowAllImpl(final SQLiteConnection connection) {
    final String _sql = "SELECT `replace_rules`.`id` AS `id`, `replace_rules`.`name` AS `name`, `replace_rules`.`group` AS `group`, `replace_rules`.`pattern` AS `pattern`, `replace_rules`.`replacement` AS `replacement`, `replace_rules`.`scope` AS `scope`, `replace_rules`.`scopeTitle` AS `scopeTitle`, `replace_rules`.`scopeContent` AS `scopeContent`, `replace_rules`.`excludeScope` AS `excludeScope`, `replace_rules`.`isEnabled` AS `isEnabled`, `replace_rules`.`isRegex` AS `isRegex`, `replace_rules`.`timeoutMillisecond` AS `timeoutMillisecond`, `replace_rules`.`sortOrder` AS `sortOrder` FROM replace_rules ORDER BY sortOrder ASC";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    // These indexes must match the column order in the SELECT above; reordering the SELECT without
    // updating them would put values into the wrong fields.
    final int _columnIndexOfId = 0;
    final int _columnIndexOfName = 1;
    final int _columnIndexOfGroup = 2;
    final int _columnIndexOfPattern = 3;
    final int _columnIndexOfReplacement = 4;
    final int _columnIndexOfScope = 5;
    final int _columnIndexOfScopeTitle = 6;
    final int _columnIndexOfScopeContent = 7;
    final int _columnIndexOfExcludeScope = 8;
    final int _columnIndexOfIsEnabled = 9;
    final int _columnIndexOfIsRegex = 10;
    final int _columnIndexOfTimeoutMillisecond = 11;
    final int _columnIndexOfSortOrder = 12;
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Every row of the table is mapped, ascending by sortOrder; rules sharing a sortOrder come
    // back in an order the query does not fix.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public Flow<List<ReplaceRule>>    flowGroupSearch(final String key) {
    // Re-emits the filtered list whenever replace_rules changes, like flowAll.
    return FlowUtil.createFlow(__db, false,
        new String[]{"replace_rules"},
        connection -> flowGroupSearchImpl(key, connection));
  }

  /**
   * key is used as the LIKE pattern as given, with no wildcards added here: "ab" matches only a
   * group equal to "ab" ignoring ASCII case, while "%ab%" matches any group containing it. A null
   * key matches no rows.
   */
  private static List<ReplaceRule> flowGroupSearchImpl(final String key, final SQLiteConnection connection) {
    final String _sql = "SELECT * FROM replace_rules where `group` like ? ORDER BY sortOrder ASC";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    // Looked up by name because the query uses SELECT *.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Matching rows are mapped in sortOrder order.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public Flow<List<String>>    flowGroups() {
    // Delegates to the default body ReplaceRuleDao.DefaultImpls provides, passing this instance as
    // the DAO it works on.
    return ReplaceRuleDao.DefaultImpls.flowGroups(this);
  }

  @Override
  public Flow<List<String>>    flowGroupsUnProcessed() {
    // Emits the raw list of group strings again after every change to replace_rules.
    return FlowUtil.createFlow(__db, false,
        new String[]{"replace_rules"},
        connection -> flowGroupsUnProcessedImpl(connection));
  }

  /**
   * Returns one entry per rule with a group, without removing duplicates: three rules in group "A"
   * give "A" three times. Only NULL and exactly '' are filtered out, so whitespace-only or
   * comma-joined values are returned as stored.
   */
  public static List<String> flowGroupsUnProcessedImpl(final SQLiteConnection connection) {
    final String _sql = "select `group` from replace_rules where `group` is not null and `group` <> ''";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final List<String> _result = new ArrayList<String>();
    while (_stmt.step()) {
      final String _item;
      // The query returns a single column, so index 0 is read directly. The WHERE clause already
      // removes NULL groups, so the null branch is kept only for the general read pattern.
      if (_stmt.isNull(0)) {
        _item = null;
      } else {
        _item = _stmt.getText(0);
      }
      _result.add(_item);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public Flow<List<ReplaceRule>>    flowNoGroup() {
    // Re-emits the ungrouped rules whenever replace_rules changes.
    return FlowUtil.createFlow(__db, false,
        new String[]{"replace_rules"},
        connection -> flowNoGroupImpl(connection));
  }

  /**
   * A row counts as ungrouped if its group is NULL, is empty or whitespace-only after trim, or
   * contains a fixed text literal in the SQL. Unlike getNoGroupImpl, this trims before comparing.
   */
  public static List<ReplaceRule> flowNoGroupImpl(final SQLiteConnection connection) {
    // The explicit column list fixes the indexes used below; there is no ORDER BY, so the row
    // order is not defined by the query.
    final String _sql = "select `replace_rules`.`id` AS `id`, `replace_rules`.`name` AS `name`, `replace_rules`.`group` AS `group`, `replace_rules`.`pattern` AS `pattern`, `replace_rules`.`replacement` AS `replacement`, `replace_rules`.`scope` AS `scope`, `replace_rules`.`scopeTitle` AS `scopeTitle`, `replace_rules`.`scopeContent` AS `scopeContent`, `replace_rules`.`excludeScope` AS `excludeScope`, `replace_rules`.`isEnabled` AS `isEnabled`, `replace_rules`.`isRegex` AS `isRegex`, `replace_rules`.`timeoutMillisecond` AS `timeoutMillisecond`, `replace_rules`.`sortOrder` AS `sortOrder` from replace_rules where `group` is null or trim(`group`) = '' or trim(`group`) like '%\u672a\u5206\u7ec4%'";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    // Fixed indexes matching the SELECT list, as in flowAllImpl.
    final int _columnIndexOfId = 0;
    final int _columnIndexOfName = 1;
    final int _columnIndexOfGroup = 2;
    final int _columnIndexOfPattern = 3;
    final int _columnIndexOfReplacement = 4;
    final int _columnIndexOfScope = 5;
    final int _columnIndexOfScopeTitle = 6;
    final int _columnIndexOfScopeContent = 7;
    final int _columnIndexOfExcludeScope = 8;
    final int _columnIndexOfIsEnabled = 9;
    final int _columnIndexOfIsRegex = 10;
    final int _columnIndexOfTimeoutMillisecond = 11;
    final int _columnIndexOfSortOrder = 12;
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Each matching row is mapped into a ReplaceRule.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public Flow<List<ReplaceRule>>    flowSearch(final String key) {
    // Re-emits the search results whenever replace_rules changes.
    return FlowUtil.createFlow(__db, false,
        new String[]{"replace_rules"},
        connection -> flowSearchImpl(key, connection));
  }

  /**
   * The same key is tested against both group and name, so a rule matches if either contains the
   * pattern. As with flowGroupSearchImpl the caller supplies any wildcards, and a null key matches
   * nothing.
   */
  private static List<ReplaceRule> flowSearchImpl(final String key, final SQLiteConnection connection) {
    final String _sql = "SELECT * FROM replace_rules where `group` like ? or name like ? ORDER BY sortOrder ASC";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    // The second placeholder needs its own binding even though it takes the same value as the
    // first.
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, key);
    }
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Matching rows are mapped in sortOrder order.
    while (_stmt.step()) {
      final long _item_1;
      _item_1 = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item = new ReplaceRule(_item_1,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<String> allGroups() {
    // Delegates to the default body ReplaceRuleDao.DefaultImpls provides, passing this instance as
    // the DAO it works on.
    return ReplaceRuleDao.DefaultImpls.allGroups(this);
  }

  @Override
  public List<ReplaceRule> getAll() {
    // One-shot read of every rule on a read-only connection.
    return DBUtil.performBlocking(__db, true, false, connection -> getAllImpl(connection));
  }

  /**
   * Same query and mapping as flowAllImpl but run once; changes to the column list should be kept
   * in step between the two.
   */
  public static List<ReplaceRule> getAllImpl(final SQLiteConnection connection) {
    final String _sql = "SELECT `replace_rules`.`id` AS `id`, `replace_rules`.`name` AS `name`, `replace_rules`.`group` AS `group`, `replace_rules`.`pattern` AS `pattern`, `replace_rules`.`replacement` AS `replacement`, `replace_rules`.`scope` AS `scope`, `replace_rules`.`scopeTitle` AS `scopeTitle`, `replace_rules`.`scopeContent` AS `scopeContent`, `replace_rules`.`excludeScope` AS `excludeScope`, `replace_rules`.`isEnabled` AS `isEnabled`, `replace_rules`.`isRegex` AS `isRegex`, `replace_rules`.`timeoutMillisecond` AS `timeoutMillisecond`, `replace_rules`.`sortOrder` AS `sortOrder` FROM replace_rules ORDER BY sortOrder ASC";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final int _columnIndexOfId = 0;
    final int _columnIndexOfName = 1;
    final int _columnIndexOfGroup = 2;
    final int _columnIndexOfPattern = 3;
    final int _columnIndexOfReplacement = 4;
    final int _columnIndexOfScope = 5;
    final int _columnIndexOfScopeTitle = 6;
    final int _columnIndexOfScopeContent = 7;
    final int _columnIndexOfExcludeScope = 8;
    final int _columnIndexOfIsEnabled = 9;
    final int _columnIndexOfIsRegex = 10;
    final int _columnIndexOfTimeoutMillisecond = 11;
    final int _columnIndexOfSortOrder = 12;
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Every row is mapped, ascending by sortOrder.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<ReplaceRule> getAllEnabled() {
    // One-shot read of the enabled rules on a read-only connection.
    return DBUtil.performBlocking(__db, true, false, connection -> getAllEnabledImpl(connection));
  }

  /**
   * Filters on isEnabled = 1, which matches because the adapters and enableAllAction store the
   * flag as exactly 1 or 0.
   */
  public static List<ReplaceRule> getAllEnabledImpl(final SQLiteConnection connection) {
    final String _sql = "SELECT `replace_rules`.`id` AS `id`, `replace_rules`.`name` AS `name`, `replace_rules`.`group` AS `group`, `replace_rules`.`pattern` AS `pattern`, `replace_rules`.`replacement` AS `replacement`, `replace_rules`.`scope` AS `scope`, `replace_rules`.`scopeTitle` AS `scopeTitle`, `replace_rules`.`scopeContent` AS `scopeContent`, `replace_rules`.`excludeScope` AS `excludeScope`, `replace_rules`.`isEnabled` AS `isEnabled`, `replace_rules`.`isRegex` AS `isRegex`, `replace_rules`.`timeoutMillisecond` AS `timeoutMillisecond`, `replace_rules`.`sortOrder` AS `sortOrder` FROM replace_rules WHERE isEnabled = 1 ORDER BY sortOrder ASC";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final int _columnIndexOfId = 0;
    final int _columnIndexOfName = 1;
    final int _columnIndexOfGroup = 2;
    final int _columnIndexOfPattern = 3;
    final int _columnIndexOfReplacement = 4;
    final int _columnIndexOfScope = 5;
    final int _columnIndexOfScopeTitle = 6;
    final int _columnIndexOfScopeContent = 7;
    final int _columnIndexOfExcludeScope = 8;
    final int _columnIndexOfIsEnabled = 9;
    final int _columnIndexOfIsRegex = 10;
    final int _columnIndexOfTimeoutMillisecond = 11;
    final int _columnIndexOfSortOrder = 12;
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Rows are mapped in sortOrder order, so the list is in application order.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<String> getAllGroupsUnProcessed() {
    // One-shot read of distinct group strings on a read-only connection.
    return DBUtil.performBlocking(__db, true, false, connection -> getAllGroupsUnProcessedImpl(connection));
  }

  /**
   * DISTINCT removes exact duplicates only, so "A" and " A" are both kept. trim(NULL) is NULL and
   * NULL <> '' is not true, so NULL groups are dropped along with empty and whitespace-only ones;
   * values are returned untrimmed.
   */
  public static List<String> getAllGroupsUnProcessedImpl(final SQLiteConnection connection) {
    final String _sql = "select distinct `group` from replace_rules where trim(`group`) <> ''";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final List<String> _result = new ArrayList<String>();
    while (_stmt.step()) {
      final String _item;
      // The single selected column is read at index 0; NULLs are already filtered out by the WHERE
      // clause.
      if (_stmt.isNull(0)) {
        _item = null;
      } else {
        _item = _stmt.getText(0);
      }
      _result.add(_item);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<ReplaceRule> getByGroup(final String group) {
    // One-shot substring match on the group column.
    return DBUtil.performBlocking(__db, true, false, connection -> getByGroupImpl(group, connection));
  }

  /**
   * Wraps the argument in % on both sides, so group "A" matches rules in groups "A", "AB" and
   * "BA", ignoring ASCII case. A null argument makes the pattern NULL and no rows match. There is
   * no ORDER BY, so the result order is not defined by the query.
   */
  private static List<ReplaceRule> getByGroupImpl(String group, final SQLiteConnection connection) {
    final String _sql = "select * from replace_rules where `group` like '%' || ? || '%'";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    int _argIndex = 1;
    if (group == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindText(_argIndex, group);
    }
    // Looked up by name because the query uses SELECT *.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
    final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
    final int _columnIndexOfReplacement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replacement");
    final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
    final int _columnIndexOfScopeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeTitle");
    final int _columnIndexOfScopeContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scopeContent");
    final int _columnIndexOfExcludeScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excludeScope");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfIsRegex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegex");
    final int _columnIndexOfTimeoutMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeoutMillisecond");
    final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Each matching row becomes one ReplaceRule.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public int getMaxOrder() {
    // The boxed Integer from the worker is unboxed to the int the interface returns.
    return DBUtil.performBlocking(__db, true, false, connection -> getMaxOrderImpl(connection));
  }

  /**
   * An aggregate without GROUP BY yields exactly one row, so the zero branch below is not reached
   * in practice. For sortOrder values 3, 5 and 9 the result is 9. On an empty table MAX is NULL,
   * which SQLite reads as integer 0, so the result is 0.
   */
  public static Integer getMaxOrderImpl(final SQLiteConnection connection) {
    final String _sql = "SELECT MAX(sortOrder) FROM replace_rules";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final Integer _result;
    if (_stmt.step()) {
      // Narrowed to int like every other sortOrder read in this class.
      _result = (int) _stmt.getLong(0);
    } else {
      _result = 0;
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public int getMinOrder() {
    // The boxed Integer from the worker is unboxed to int.
    return DBUtil.performBlocking(__db, true, false, connection -> getMinOrderImpl(connection));
  }

  /**
   * For sortOrder values 3, 5 and 9 the result is 3. An empty table also yields 0, so 0 cannot
   * tell an empty table apart from one whose smallest order is 0.
   */
  public static Integer getMinOrderImpl(final SQLiteConnection connection) {
    final String _sql = "SELECT MIN(sortOrder) FROM replace_rules";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final Integer _result;
    if (_stmt.step()) {
      _result = (int) _stmt.getLong(0);
    } else {
      _result = 0;
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public List<ReplaceRule> getNoGroup() {
    // One-shot read of rules without a group.
    return DBUtil.performBlocking(__db, true, false, connection -> getNoGroupImpl(connection));
  }

  /**
   * Matches only a NULL group or one exactly equal to ''. A whitespace-only group such as " " is
   * not included here, whereas flowNoGroupImpl trims before comparing and also matches a fixed
   * text literal.
   */
  public static List<ReplaceRule> getNoGroupImpl(final SQLiteConnection connection) {
    final String _sql = "select `replace_rules`.`id` AS `id`, `replace_rules`.`name` AS `name`, `replace_rules`.`group` AS `group`, `replace_rules`.`pattern` AS `pattern`, `replace_rules`.`replacement` AS `replacement`, `replace_rules`.`scope` AS `scope`, `replace_rules`.`scopeTitle` AS `scopeTitle`, `replace_rules`.`scopeContent` AS `scopeContent`, `replace_rules`.`excludeScope` AS `excludeScope`, `replace_rules`.`isEnabled` AS `isEnabled`, `replace_rules`.`isRegex` AS `isRegex`, `replace_rules`.`timeoutMillisecond` AS `timeoutMillisecond`, `replace_rules`.`sortOrder` AS `sortOrder` from replace_rules where `group` is null or `group` = ''";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    // Fixed indexes matching the explicit SELECT list above.
    final int _columnIndexOfId = 0;
    final int _columnIndexOfName = 1;
    final int _columnIndexOfGroup = 2;
    final int _columnIndexOfPattern = 3;
    final int _columnIndexOfReplacement = 4;
    final int _columnIndexOfScope = 5;
    final int _columnIndexOfScopeTitle = 6;
    final int _columnIndexOfScopeContent = 7;
    final int _columnIndexOfExcludeScope = 8;
    final int _columnIndexOfIsEnabled = 9;
    final int _columnIndexOfIsRegex = 10;
    final int _columnIndexOfTimeoutMillisecond = 11;
    final int _columnIndexOfSortOrder = 12;
    final List<ReplaceRule> _result = new ArrayList<ReplaceRule>();
    // Each matching row becomes one ReplaceRule; the query has no ORDER BY.
    while (_stmt.step()) {
      final long _item;
      _item = _stmt.getLong(_columnIndexOfId);
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final String _tmpGroup;
      if (_stmt.isNull(_columnIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = _stmt.getText(_columnIndexOfGroup);
      }
      final String _tmpPattern;
      if (_stmt.isNull(_columnIndexOfPattern)) {
        _tmpPattern = null;
      } else {
        _tmpPattern = _stmt.getText(_columnIndexOfPattern);
      }
      final String _tmpReplacement;
      if (_stmt.isNull(_columnIndexOfReplacement)) {
        _tmpReplacement = null;
      } else {
        _tmpReplacement = _stmt.getText(_columnIndexOfReplacement);
      }
      final String _tmpScope;
      if (_stmt.isNull(_columnIndexOfScope)) {
        _tmpScope = null;
      } else {
        _tmpScope = _stmt.getText(_columnIndexOfScope);
      }
      final boolean _tmpScopeTitle;
      final int _tmp;
      _tmp = (int) _stmt.getLong(_columnIndexOfScopeTitle);
      _tmpScopeTitle = _tmp != 0;
      final boolean _tmpScopeContent;
      final int _tmp_1;
      _tmp_1 = (int) _stmt.getLong(_columnIndexOfScopeContent);
      _tmpScopeContent = _tmp_1 != 0;
      final String _tmpExcludeScope;
      if (_stmt.isNull(_columnIndexOfExcludeScope)) {
        _tmpExcludeScope = null;
      } else {
        _tmpExcludeScope = _stmt.getText(_columnIndexOfExcludeScope);
      }
      final boolean _tmpIsEnabled;
      final int _tmp_2;
      _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsEnabled);
      _tmpIsEnabled = _tmp_2 != 0;
      final boolean _tmpIsRegex;
      final int _tmp_3;
      _tmp_3 = (int) _stmt.getLong(_columnIndexOfIsRegex);
      _tmpIsRegex = _tmp_3 != 0;
      final long _tmpTimeoutMillisecond;
      _tmpTimeoutMillisecond = _stmt.getLong(_columnIndexOfTimeoutMillisecond);
      final int _tmpOrder;
      _tmpOrder = (int) _stmt.getLong(_columnIndexOfSortOrder);
      final ReplaceRule _item_1 = new ReplaceRule(_item,_tmpName,_tmpGroup,_tmpPattern,_tmpReplacement,_tmpScope,_tmpScopeTitle,_tmpScopeContent,_tmpExcludeScope,_tmpIsEnabled,_tmpIsRegex,_tmpTimeoutMillisecond,_tmpOrder);
      _result.add(_item_1);
    }
    return _result;
}finally{
    _stmt.close();
}
  }

  @Override
  public int getSummary() {
    // The boxed Integer from the worker is unboxed to int.
    return DBUtil.performBlocking(__db, true, false, connection -> getSummaryImpl(connection));
  }

  // Number of disabled rules
  public static Integer getSummaryImpl(final SQLiteConnection connection) {
    // With 5 rules of which 3 are enabled, COUNT is 5 and SUM is 3, giving 2. The arithmetic
    // assumes each isEnabled is 1 or 0. On an empty table SUM is NULL, so the difference is NULL
    // and is read as 0.
    final String _sql = "SELECT COUNT(*) - SUM(isEnabled) FROM replace_rules";
    final SQLiteStatement _stmt = connection.prepare(_sql);
try{
    final Integer _result;
    if (_stmt.step()) {
      // The aggregate always yields one row, so this branch carries the result and the zero
      // fallback below is not reached.
      _result = (int) _stmt.getLong(0);
    } else {
      _result = 0;
    }
    return _result;
}finally{
    _stmt.close();
}
  }
}
