package sqlj.runtime.error;

import static org.junit.Assert.*;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.junit.Test;

public class ProfileRefErrorsTest {
   @Test
   public void raisesWithBundleTextAndSQLState() {
      ResourceBundle b = ResourceBundle.getBundle("sqlj.runtime.error.ProfileRefErrorsText");
      try {
         ProfileRefErrors.raise_UNEXPECTED_PARAMS("SELECT ?", 1, 2);
         fail();
      }
      catch (SQLException e) {
         assertEquals("42130", e.getSQLState());
         assertEquals(MessageFormat.format(b.getString("PRF-0010"), "SELECT ?", 1, 2), e.getMessage());
         assertTrue(e.getMessage().indexOf("{SELECT ?}") >= 0);
      }
      try {
         ProfileRefErrors.raise_INCOMPATIBLE_TYPE(Integer.class, java.sql.Date.class);
         fail();
      }
      catch (SQLException e) {
         assertEquals("22005", e.getSQLState());
         assertEquals(MessageFormat.format(b.getString("PRF-0007"), Integer.class.toString(), java.sql.Date.class.toString()), e.getMessage());
      }
   }
}
