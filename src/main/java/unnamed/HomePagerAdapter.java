/*
 * PagerAdapter whose two pages are fixed ListPdfPartial views, created once in the constructor.
 * instantiateItem only attaches them to the container and destroyItem only detaches them. refresh
 * reloads both pages: page 0 from the device scan and page 1 from the recent-files store. Titles
 * come from a parallel string-id array, so the pages and the titles must stay the same length.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obnovik.pdf.reader.pro.R;
import com.obnovik.pdf.reader.pro.partial.ListPdfPartial;

import java.util.ArrayList;

/**
 * The home screen's two pages: every PDF on the device, and the recently opened ones.
 */
public class HomePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ListPdfPartial[] pages;
    public final int[] titles = {R.string.tab_all_files, R.string.tab_recent};
    public ArrayList<FileInfo> fileList = new ArrayList<>();

    public HomePagerAdapter(Context context) {
        this.context = context;
        // The same views are reused on every instantiate, so each page keeps its state while
        // detached.
        pages = new ListPdfPartial[]{new ListPdfPartial(context), new ListPdfPartial(context)};
    }

    public void refresh() {
        // The scan result is kept in fileList, which getFileList hands out until the next refresh.
        fileList = PdfFileUtils.listPdfFiles(context);
        pages[0].setPdfList(fileList);
        pages[1].setPdfList(RecentFilesStore.getInstance(context).getRecentFiles());
    }

    public ArrayList<FileInfo> getFileList() {
        return fileList;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }
}
