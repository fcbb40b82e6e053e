/*
 * Robolectric tests of the launch screen: the grid of font styles and its cells, the tap that
 * opens SignatureActivity for one font, and back leaving the app. Each test starts the app from
 * its manifest launch intent through AppTestBase.
 */
package com.evroren.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;
import android.widget.TextView;

import com.evroren.signature.model.FontItem;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {
	@Test
	public void startShowsTheGridOfFontStyles() throws Exception {
		MainActivity main = startApp();
		GridView grid = main.findViewById(R.id.main_grid);
		// Thirty-four entries, so index 33 is the last; its drawable and label are read from the
		// adapter item, while cell 0 is inflated to check the label and icon views.
		assertEquals(34, grid.getAdapter().getCount());
		FontItem last = (FontItem) grid.getAdapter().getItem(33);
		assertEquals(R.drawable.fontstyle034, last.getResId());
		assertEquals("叶根友卡通圆趣", last.getText());
		android.view.View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("华文行楷", ((TextView) cell.findViewById(R.id.text_view_label)).getText().toString());
		assertNotNull(((android.widget.ImageView) cell.findViewById(R.id.text_view_icon)).getDrawable());
	}

	@Test
	public void tappingAFontOpensItsSignatureScreen() throws Exception {
		// Position 5 carries over: the title shows that font's name with two trailing spaces, and
		// the font spinner selects the same index.
		SignatureActivity signature = openFont(5);
		assertEquals("迷你简娃娃篆体  ", signature.titleView.getText().toString());
		assertEquals(5, ((android.widget.Spinner) signature.findViewById(R.id.font_spinner)).getSelectedItemPosition());
	}

	@Test
	public void backLeavesTheApp() throws Exception {
		MainActivity main = startApp();
		main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		org.junit.Assert.assertTrue(main.isFinishing());
	}
}
