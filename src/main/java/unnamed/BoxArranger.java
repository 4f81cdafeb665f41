package unnamed;

import java.awt.Point;

public final class BoxArranger {
	public TextBox[] items;
	private float[] distances;
	public int count;

	public final void sortByDistance() {
		// computeDistances must run first. Items and distances are swapped together, so they stay
		// paired by index, and only the first count entries are sorted.
		int i, t;
		// Bubble sort of the items by distance
		for (i = 0; i < count; i++)
			for (t = 1; t < count - i; t++)
				if (distances[t - 1] > distances[t]) {
					TextBox tmp = items[t - 1];
					items[t - 1] = items[t];
					items[t] = tmp;
					float ff = distances[t - 1];
					distances[t - 1] = distances[t];
					distances[t] = ff;
				}
	}

	public final void computeDistances(Point downTarget) {
		// Distances are measured from the point to (getZoomedX(), getZoomedY()) for every item, not
		// just the first count.
		distances = new float[items.length];
		for (int i = 0; i < items.length; i++)
			distances[i] = (float) Point.distance(downTarget.x, downTarget.y, items[i].getZoomedX(), items[i].getZoomedY());
	}
};
